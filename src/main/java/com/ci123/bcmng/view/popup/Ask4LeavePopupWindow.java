/*
 * Builds a focusable popup 280 dp wide from popup_ask4leave; the cancel text and a confirm with
 * text both end in dismiss(), and the dismiss listener undoes the opener's dimming, so a caller
 * dims the window, shows this popup, and relies on every close passing through onDismiss rather
 * than resetting alpha itself.
 */
package com.ci123.bcmng.view.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.ci123.bcmng.R;
import com.ci123.bcmng.util.DensityUtils;
import com.ci123.bcmng.util.ToastUtils;

import org.simple.eventbus.EventBus;

/**
 * Asks for the reason of a leave. Confirming posts the reason with tag "do_ask4leave_input";
 * closing in any way restores the activity window's alpha, which the opener dims.
 */
public class Ask4LeavePopupWindow extends PopupWindow {

    public Ask4LeavePopupWindow(final Activity activity) {
        // The final true makes the popup focusable, which the EditText needs to take keyboard
        // input.
        super(LayoutInflater.from(activity).inflate(R.layout.popup_ask4leave, null),
                DensityUtils.dip2px(activity, 280), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        final EditText reason_edt = (EditText) view.findViewById(R.id.reason_edt);
        // Gives the popup a background that draws nothing, so only the inflated layout's own look
        // is seen.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        view.findViewById(R.id.cancel_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.confirm_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = reason_edt.getText().toString();
                // Empty text keeps the popup open behind a toast; text made only of spaces is not
                // empty and is posted as the reason.
                if (TextUtils.isEmpty(reason)) {
                    ToastUtils.showShort("请输入请假原因");
                    return;
                }
                // Posted before dismiss(), so subscribers to the tag get the reason while the
                // popup is still showing.
                EventBus.getDefault().post(reason, "do_ask4leave_input");
                dismiss();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Alpha 1 is full opacity, whatever value the opener dimmed to.
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
    }
}
