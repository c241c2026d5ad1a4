/*
 * Agreement prompt built on BaseDialogFragment, shown centered at 80% of the screen width, and it
 * cannot be cancelled. Its body text is a string resource with two clickable ranges, which call
 * the listener's user-agreement and privacy-policy methods. Agreeing passes the choice to SpUtil,
 * dismisses and calls onAgreed. Disagreeing needs two presses within two seconds, then dismisses
 * and calls onExit.
 */
package com.sq.tool.record.moudle.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.sq.tool.record.R;
import com.sq.tool.record.moudle.ui.toast.ToastUtils;

public class PolicyDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Time in milliseconds of the last disagree press that showed the exit toast. It starts at 0,
     * so the first press always shows the toast.
     */
    private long mExitTime;
    private PolicyView.PolicyListener policyListener;
    private SpUtil spUtil;

    public void setPolicyListener(PolicyView.PolicyListener policyListener) {
        this.policyListener = policyListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built, so the no-title style takes
        // effect.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null ) {
            // Set in onStart because the dialog exists by then. Neither the back key nor an
            // outside tap can cancel it.
            getDialog().setCancelable(false);
            Window window = getDialog().getWindow();
            if(window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams params = window.getAttributes();
                DisplayMetrics metrics = new DisplayMetrics();
                window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                params.gravity = Gravity.CENTER;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // The width is 80% of the display, so a screen 1080 pixels wide gives (int) 864.0,
                // which is 864. The height wraps the content and the window behind is dimmed by
                // 0.7.
                params.width = (int) (metrics.widthPixels * 0.8f);
                params.dimAmount = 0.7f;
                window.setAttributes(params);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sq_dialog_plicy, container, false);
        TextView contentText = (TextView) view.findViewById(R.id.contentText);
        View disAgreeView =  view.findViewById(R.id.disAgreenView);
        View agreeView = view.findViewById(R.id.agreenView);
        disAgreeView.setOnClickListener(this);
        agreeView.setOnClickListener(this);

        SpannableString spanString = new SpannableString(getString(R.string.policy_dialog_content_1));
        Context context = getContext();
        if (context != null) {
            // The offsets are character indexes into the policy_dialog_content_1 text; the start
            // is inclusive and the end exclusive. Without a context the color spans are skipped,
            // but the clickable spans below are still added.
            spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)), 41, 45, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)), 48, 52, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Covers the same range as the first color span, and a tap there calls
        // onUserAgreementClick.
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (policyListener != null) {
                    policyListener.onUserAgreementClick();
                }
            }
        }, 41, 45, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (policyListener != null) {
                    policyListener.onPrivacyPolicyClick();
                }
            }
        }, 48, 52, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for taps to reach the ClickableSpans; without it the ranges
        // are colored but do not respond.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setText(spanString);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            // SpUtil is fetched here, once the fragment has an activity, for use by the agree
            // button.
            spUtil = SpUtil.get(getActivity());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.disAgreenView) {
            // For example, a press at 10000 ms, measured against the starting 0, shows the toast
            // and stores 10000. A press at 11500 is 1500 ms later, so it exits, while a press at
            // 13000 is 3000 ms later and shows the toast again.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastUtils.showSingleToast(getActivity(), R.string.press_again_exit_app);
                mExitTime = System.currentTimeMillis();
            } else {
                dismiss();
                if (policyListener != null) {
                    policyListener.onExit();
                }
            }
        } else if (v.getId() == R.id.agreenView) {
            // Agreement is passed to SpUtil before the dialog is dismissed and onAgreed is called.
            spUtil.setAgreed(true);
            dismiss();
            if (policyListener != null) {
                policyListener.onAgreed();
            }
        }
    }
}
