/*
 * Shows a progress dialog with no buttons that back presses and outside touches cannot close. The
 * one-argument constructor installs an inflated progress layout as the message view, and
 * initCustomViews() binds its bar and labels when the base class builds the dialog. max and
 * progress are kept in fields, so values set before show() are applied once the views exist.
 * setProgress() then keeps the bar, a bold percentage shown in two labels and a progress/max label
 * in step.
 */
package com.elbebex.sdk.upgrade.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elbebex.sdk.upgrade.ResourceUtil;

import java.text.NumberFormat;

public class LtPrgHorizontalDlg extends LtDlgBase {

    private ProgressBar progressBar;
    private TextView[] progressTexts;
    /**
     * Kept so values set before the views exist can be applied in initCustomViews(), where a max
     * of 0 becomes 100.
     */
    private int max = 0, progress = 0;

    public LtPrgHorizontalDlg(Context context) {
        super(context);
        super.setButtonNum(BtnNum.zero);        // 没有按钮信息。
        setMessage(getLayoutInflater().inflate(
                ResourceUtil.getLayoutId("wk_upgrade_lt_prgbar_horizontal", context), null));
        // With both cancel paths off and no buttons, the dialog closes only when the caller
        // dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public LtPrgHorizontalDlg(Context context, int theme) {
        super(context, theme);
    }

    public LtPrgHorizontalDlg(Context context, boolean cancelable,
                              DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Returns the bar's value, which is the stored progress clamped to 0..max.
     */
    public int getProgress() {
        return progressBar.getProgress();
    }

    @Override
    protected final void initCustomViews() {
        // Expects the first child to hold the message and percent labels, the second to be the
        // bar, and the third to hold the percent and count labels. These replace the base class's
        // message text view, so a later setMessage(String) updates this label.
        ViewGroup messageView = (ViewGroup) this.messageView;
        messageText = (TextView) ((ViewGroup) messageView.getChildAt(0))
                .getChildAt(0);
        percentText = (TextView) ((ViewGroup) messageView.getChildAt(0)).getChildAt(1);

        if (!TextUtils.isEmpty(message)) {
            messageText.setText(message);
        }

        progressBar = (ProgressBar) messageView.getChildAt(1);
        // A max left at 0 becomes 100; for example, setProgress(40) alone shows 40%.
        if (max == 0) {
            max = 100;
        }
        progressBar.setMax(max);
        progressBar.setProgress(progress);

        progressTexts = new TextView[2];
        ViewGroup innerLayout = (ViewGroup) messageView.getChildAt(2);
        progressTexts[0] = (TextView) innerLayout.getChildAt(0);
        progressTexts[1] = (TextView) innerLayout.getChildAt(1);
        // The labels follow a progress stored before the layout existed, as the bar does.
        setProgress(progress);
    }

    /**
     * The labels are not refreshed here; they change on the next setProgress() call.
     */
    public LtPrgHorizontalDlg setMax(int max) {
        this.max = max;
        if (progressBar != null) {
            progressBar.setMax(max);
        }
        return this;
    }

    /**
     * @param progress
     * @return this
     */
    public LtPrgHorizontalDlg setProgress(int progress) {
        this.progress = progress;
        if (progressBar != null) {
            progressBar.setProgress(progress);
            if (progressTexts.length > 0) {
                int p = progressBar.getProgress();
                int maxVal = progressBar.getMax();
                NumberFormat percentFormat = NumberFormat.getPercentInstance();// 返回百分比格式的对象
                percentFormat.setMaximumFractionDigits(0);// 设置百分比的小数位数
                // Uses the bar's own values, which it clamps to 0..max, rounded half up to whole
                // percents; for example 37 of 200 gives 18.5 and shows as "19%" with no decimals.
                double rate = Math.round(100.0 * p / maxVal) / 100.0;
                String perStr = percentFormat.format(rate);// 得到百分比的字符串
                /* 增加加粗样式 */
                SpannableString span = new SpannableString(perStr);
                span.setSpan(new StyleSpan(Typeface.BOLD), 0, span.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                progressTexts[0].setText(span);
                percentText.setText(span);
                // %2d pads the max to two characters, so 3 of 9 shows "3/ 9", while 40 of 100
                // shows "40/100".
                progressTexts[1].setText(String.format("%1d/%2d", p, maxVal));
            }
        }
        return this;
    }
}
