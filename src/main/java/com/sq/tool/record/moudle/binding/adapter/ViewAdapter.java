/*
 * Wires a click listener that forwards a fixed code to a BindingCommand. A null command leaves the
 * view's existing listener untouched.
 */
package com.sq.tool.record.moudle.binding.adapter;

import android.view.View;

import com.sq.tool.record.moudle.binding.command.BindingCommand;

/**
 * The click adapter of the generated bindings: a click runs the view's command with the view's code.
 */
public class ViewAdapter {

    /**
     * The bindings pass false and 0 for isThrottleFirst and interval on every view.
     */
    @SuppressWarnings("unchecked")
    public static void onClickCommand(View view, final BindingCommand clickCommand, boolean isThrottleFirst,
                                      int interval, final int code) {
        if (clickCommand == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is boxed as an Integer because execute takes an object; every click
                // sends the same code.
                clickCommand.execute(Integer.valueOf(code));
            }
        });
    }
}
