/*
 * Builds a themed dialog from a layout resource found by name. Builder setters only record a
 * title, a message with an optional sub-message or a custom content view, and up to two button
 * labels with listeners. create() inflates the layout, fills it from those values and hides
 * whatever was not supplied. A button click calls the matching listener with the dialog and the
 * platform button constant, then always dismisses the dialog. The returned dialog is not shown;
 * the caller calls show().
 */
package com.elbebex.sdk.upgrade.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbebex.sdk.upgrade.ResourceUtil;

public class CustomDialog extends Dialog {
    /**
     * Private, so instances come only from Builder.create(), which passes a style id resolved by
     * name.
     */
    private CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Setters store values and return this for chaining. Nothing is applied until create(), so
     * setter calls made after create() do not change a dialog already built.
     */
    public static class Builder {
        private Context context;
        private String positiveText, negativeText;
        private CharSequence message, subMessage;
        DialogInterface.OnClickListener positiveListener;
        DialogInterface.OnClickListener negativeListener;
        private String title;
        private View contentView;
        /**
         * Assigned inside create(), and only when a message is set; it is the layout's second
         * message line.
         */
        private TextView subMessageView;

        public Builder(Context context) {
            this.context = context;
        }

        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The theme style, the layout and every view id below are looked up by resource name
            // through ResourceUtil rather than through generated constants.
            final CustomDialog dialog = new CustomDialog(context, ResourceUtil.getStyleId("wk_upgrade_Dialog", context));
            View layout = inflater.inflate(ResourceUtil.getLayoutId("wk_upgrade_dialog_normal_layout", context), null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) layout.findViewById(ResourceUtil.getViewId("wk_upgrade_title", context))).setText(title);
            Button btnOK = (Button) layout.findViewById(ResourceUtil.getViewId("wk_upgrade_positiveButton", context));
            // A null positive label hides the button and the divider line; an empty string still
            // shows the button.
            if (positiveText != null) {

                btnOK.setText(positiveText);
                // The listener runs first and the dialog is dismissed afterwards whatever the
                // listener does, so a listener cannot keep the dialog open.
                btnOK.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (positiveListener != null) {
                            positiveListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                        dialog.dismiss();
                    }
                });
            } else {
                // The button is removed from layout, not just made invisible, so the remaining
                // button can take its space.
                btnOK.setVisibility(View.GONE);
                layout.findViewById(ResourceUtil.getViewId("wk_upgrade_devider_line", context)).setVisibility(View.GONE);
            }
            Button btnCancel = (Button) layout.findViewById(ResourceUtil.getViewId("wk_upgrade_negativeButton", context));
            if (negativeText != null) {
                btnCancel.setText(negativeText);
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        if (negativeListener != null) {
                            negativeListener
                                    .onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                        }
                        dialog.dismiss();
                    }
                });
            } else {
                btnCancel.setVisibility(View.GONE);
                // The divider is hidden here as well, so together with the positive branch it
                // stays visible only when both labels are set.
                layout.findViewById(ResourceUtil.getViewId("wk_upgrade_devider_line", context)).setVisibility(View.GONE);
            }
            // subMessage is only considered when message is set; without message it is neither
            // shown nor hidden here.
            if (message != null) {
                ((TextView) layout.findViewById(ResourceUtil.getViewId("wk_upgrade_message", context))).setText(message);
                subMessageView = (TextView) layout.findViewById(ResourceUtil.getViewId("wk_upgrade_message2", context));
                if (subMessage != null) {
                    subMessageView.setVisibility(View.VISIBLE);
                    subMessageView.setText(subMessage);
                } else {
                    subMessageView.setVisibility(View.GONE);
                }

            } else if (contentView != null) {
                ((LinearLayout) layout.findViewById(ResourceUtil.getViewId("wk_upgrade_content", context)))
                        .removeAllViews();
                ((LinearLayout) layout.findViewById(ResourceUtil.getViewId("wk_upgrade_content", context))).addView(contentView,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                                ViewGroup.LayoutParams.FILL_PARENT));
                // Reached only when no message is set. The custom view has replaced all existing
                // children of the content container, fills it in both directions, and is forced
                // visible in case it was hidden.
                contentView.setVisibility(View.VISIBLE);
            }
            dialog.setContentView(layout);
            // Returned unshown; callers display it with show().
            return dialog;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setMessage(int message) {
            // Resolves the resource text at once, through the builder's context.
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * A message takes precedence over setContentView: when both are set, create() shows the
         * message and ignores the content view.
         */
        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * Shown only together with a message; create() hides the sub-message line when this is
         * null.
         */
        public Builder setSubMessage(CharSequence subMessage) {
            this.subMessage = subMessage;
            return this;
        }

        /**
         * A null listener still shows the button; a click then only dismisses the dialog.
         */
        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeText = (String) context
                    .getText(negativeButtonText);
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeText = negativeButtonText;
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveText = (String) context
                    .getText(positiveButtonText);
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveText = positiveButtonText;
            this.positiveListener = listener;
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * A null title leaves the title view empty, since create() sets the title text
         * unconditionally.
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
