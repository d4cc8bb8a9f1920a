package com.lannetec.ted_api.Text_help;

import java.io.File;

public class Text_tool
{
    static public boolean check_path_type(String file_name , String type_suffix)
    {
        // True only if file_name has no whitespace and ends in "." plus type_suffix, which is
        // read as regex. ("a.txt","txt") is true, ("my a.txt","txt") is false.
        String regrex = "^[\\S]*\\."+type_suffix+"$" ;
        if(file_name.matches(regrex))
        {
            return  true ;
        }
        return  false ;
    }

    static  public boolean is_number(String s)
    {
        // Accepts "-1", "1.5", ".5" and "-.5". Rejects "", "1.", "+1" and "1e5".
        String regrex = "^[-\\d]{0,1}\\d*\\.{0,1}\\d+$";
        return s.matches(regrex) ;
    }

    static  public boolean is_int_number(String s)
    {
        // One leading '-' is allowed, then digits only. No '+' or spaces, and "" and "-" are false.
        if(s.length() == 0 || s.equals("-")) return false ;
        char[] chars = s.toCharArray() ;
        if(chars[0] != '-'&& !Character.isDigit(chars[0]))
        {
            return  false ;
        }

        for(int i = 1 ; i < chars.length ; i ++)
        {
            if(!Character.isDigit(chars[i]))
            {
                return  false ;
            }
        }
        return true ;
    }

    static public String remove_head_tail_space(String s)
    {
        return s.trim() ;
    }

    static public String remove_space(String s)
    {
        return s.replaceAll("\\s+","") ;
    }

    /**
     * Compares the part before the first dot with any "(n)" removed. For "log(2).txt", the files
     * log.txt, log(1).txt and log.csv all count, giving 3.
     */
    static public int count_repeate_file(File[] files , String name)
    {
        String[] split_names = name.split("\\.") ;
        split_names[0] = split_names[0].replaceAll("\\(\\d+\\)","") ;
        int count = 0 ;
        for(int i = 0 ; i < files.length ; i ++)
        {
            String[] temp_split_names = files[i].getName().split("\\.") ;
            temp_split_names[0] = temp_split_names[0].replaceAll("\\(\\d+\\)","") ;
            if(temp_split_names[0].equals(split_names[0]))
            {
                count ++ ;
            }
        }
        return count ;
    }


}
