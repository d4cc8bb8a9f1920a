/*
 * Wraps an AlertDialog.Builder so callers set the title, message, cancelable flag and two button
 * labels, then call create and show. Button clicks and dismissal go to the Action_event listener,
 * which is read when each event fires, so it may be assigned before or after create.
 */
package com.lannetec.ted_api.Dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class Yese_NO_dialog {

    public interface Action_event{
        void cancel_event();
        void ok_event();
        void dismiss_event();
    }

    /**
     * Null means clicks and dismissals are ignored; each callback checks it at event time.
     */
    public Action_event action_event=null;

    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;

    public Yese_NO_dialog(Context context){

        builder = new AlertDialog.Builder(context);
    }

    public void set_message(String message){
        builder.setMessage(message);
    }

    public void set_cancelable(boolean arg){
        builder.setCancelable(arg);
    }

    public void set_ok_btn(String message){
        builder.setPositiveButton(message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(action_event!=null){
                    action_event.ok_event();
                }
            }
        });
    }

    public void set_cancel_btn(String message){
        builder.setNegativeButton(message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(action_event!=null){
                    action_event.cancel_event();
                }
            }
        });
    }

    public void set_title(String message){
        builder.setTitle(message);
    }

    /**
     * Must run before show, which would otherwise meet a null alertDialog; setters called after
     * this do not reach the dialog already built.
     */
    public void create(){
        alertDialog = builder.create();

        // A button click also dismisses the dialog, so ok_event or cancel_event is followed by
        // dismiss_event.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(action_event!=null){
                    action_event.dismiss_event();
                }

            }
        });
    }
    public void show(){
        alertDialog.show();
    }

}
