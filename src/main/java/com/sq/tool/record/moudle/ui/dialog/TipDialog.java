/*
 * Prompt dialog whose view is built in the constructor, so the title and listeners can be set
 * before it is shown; onCreate only attaches the view.
 */
package com.sq.tool.record.moudle.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sq.tool.record.R;

/**
 * A prompt with a confirm button (button 1) and a cancel button (button 2).
 */
public class TipDialog extends BaseDialog {

    private final View content;
    private final TextView promptTitle;
    private DialogButtonOnClickListener button1Listener;
    private DialogButtonOnClickListener button2Listener;

    public TipDialog(Context context) {
        super(context);
        // Inflated here rather than in onCreate, so setPromptTitle works before show.
        content = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
        promptTitle = content.findViewById(R.id.prompt_title);
        // Listeners are looked up at tap time, so setButton1 may be called after construction.
        // With none set, a tap does nothing and the dialog stays open.
        content.findViewById(R.id.button1).setOnClickListener(v -> {
            if (button1Listener != null) {
                button1Listener.onClick(v, this);
            }
        });
        content.findViewById(R.id.button2).setOnClickListener(v -> {
            if (button2Listener != null) {
                button2Listener.onClick(v, this);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(content);
    }

    public void setPromptTitle(String title) {
        promptTitle.setText(title);
    }

    public void setButton1(DialogButtonOnClickListener listener) {
        this.button1Listener = listener;
    }

    public void setButton2(DialogButtonOnClickListener listener) {
        this.button2Listener = listener;
    }

    public interface DialogButtonOnClickListener {
        /**
         * The dialog is passed along so the listener can dismiss it.
         */
        void onClick(View view, TipDialog dialog);
    }
}
