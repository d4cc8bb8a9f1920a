/*
 * Hit tests for points that count edges as inside: a rectangle with corner zones, a circle and an
 * axis-aligned ellipse.
 */
package com.lannetec.ted_api.Shape;

import android.graphics.RectF;

public class Shape_bound
{
    //判断点是否在矩形内
    static public  int is_in_rect(RectF shape,float x , float y)
    {
        int out = 0 ;
        if(!(x>=shape.left&&x<=shape.right&&y>=shape.top&&y<=shape.bottom))
        {
            out = -1 ;
        }

        // Corner zones are 20% of the width and height; in rect (0,0,100,50) each zone is 20x10,
        // so (95,45) gives 2. Each zone lies inside the rect, so -1 stays for outside points.
        float judge_width = shape.width()*0.2f ;
        float judge_height = shape.height()*0.2f ;
        //左上角
        if(x>=shape.left&&x<=shape.left+judge_width&&y>=shape.top&&y<=shape.top+judge_height)
        {
            out = 1 ;
        }
        else if(x<=shape.right&&x>=shape.right-judge_width&&y<=shape.bottom&&y>=shape.bottom-judge_height)
        {
            out = 2 ;
        }
        else if(x>=shape.left&&x<=shape.left+judge_width&&y<=shape.bottom&&y>=shape.bottom-judge_height)
        {
            out = 3 ;
        }
        else if(x<=shape.right&&x>=shape.right-judge_width&&y>=shape.top&&y<=shape.top+judge_height)
        {
            out = 4 ;
        }

        return  out ;
    }
    static public boolean point_in_circle(float x ,float y , float center_x , float center_y,float radius)
    {
        return (x-center_x)*(x-center_x)+(y-center_y)*(y-center_y) <= radius*radius;
    }
    static public boolean point_in_oval(float x ,float y , float x0 , float y0,float a,float b)
    {
        // If a or b is 0, the division gives Infinity or NaN and the test is false.
        return (x-x0)*(x-x0)/(a*a)+(y-y0)*(y-y0)/(b*b) <= 1 ;
    }
}
