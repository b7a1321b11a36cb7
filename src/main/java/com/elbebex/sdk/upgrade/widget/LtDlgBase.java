/*
 * Base for lightweight dialogs that builds, once, a view tree of title, message and buttons from
 * one of two layout resources. It wires three fixed buttons (cancel, extend, ok) to an
 * OnButtonListener and shows one, two, three or none of them according to BtnNum. Most setters
 * only store values that readyView() reads on its first run, while title text, message text and
 * button count also update views that already exist. show() always runs readyView() first, and
 * readyView() calls the subclass hook initCustomViews() on every call, not just the first. Setters
 * return Object, so callers cast to chain them.
 */
package com.elbebex.sdk.upgrade.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbebex.sdk.upgrade.ResourceUtil;

public abstract class LtDlgBase extends Dialog {

    public enum BtnName { // 不用修改枚举元素位置，LtDlgBase中用到定义数组，与当前顺序一致。
        cancel, extend, ok;

        /**
         * Creates a new array on each call, in ordinal order, so each dialog owns a copy that
         * setButtonName can overwrite; index 0, 1 and 2 label cancel, extend and ok.
         */
        public static String[] getNameArray(Context context) {
            String[] names = {context.getString(ResourceUtil.getStringId("wk_upgrade_dialog_cancle", context)),
                    context.getString(ResourceUtil.getStringId("wk_upgrade_dialog_setting", context)),
                    context.getString(ResourceUtil.getStringId("wk_upgrade_dialog_ok", context))};
            return names;
        }
    }

    /**
     * Chooses which of the three buttons refreshButtons() leaves visible: zero hides the whole
     * row, one keeps only ok, two keeps cancel and ok, three keeps all.
     */
    public enum BtnNum {
        zero, one, two, three
    }

    /**
     * 按钮的点击事件监听接口。通过继承实现实例，实例作为Dialog参数传入实例。 无事件的可以不用传实例，其默认事件无其他处理，只是过个空壳事件而已。
     * 分别按钮实现自己的事件处理，最后boolean值表达是否关闭Dialog。
     */
    public static abstract class OnButtonListener {
        /**
         * These return values matter only when dismissForce is false; when it is true the dialog
         * has already been dismissed before the method runs.
         */
        public boolean onCancel() {
            return true;
        }

        public boolean onConfirm() {
            return true;
        }

        public boolean onExtend() {
            return true;
        }
    }

    /**
     * Picks which layout resource readyView() inflates; both layouts are read by child position,
     * so they must share the same child order.
     */
    public enum LayoutType {
        linear, relative
    }

    /**
     * Null until readyView() first runs, which is the only place it is assigned; readyView() uses
     * null as its build-once test.
     */
    protected ViewGroup rootLayout;
    protected ViewGroup titleContainer;
    protected ViewGroup messageContainer;
    protected ViewGroup buttonContainer;
    /**
     * Always three entries, indexed by BtnName ordinal and filled from the button container's
     * children at positions 0, 2 and 4.
     */
    protected Button[] buttons;
    /**
     * Index 0 is the divider below the title and index 1 the divider below the message container.
     */
    protected View[] titleDividers;
    /**
     * Index 0 sits between cancel and extend, index 1 between extend and ok.
     */
    protected View[] buttonDividers;
    protected BtnNum btnNum;
    /**
     * Copied into the buttons only when the view tree is built, so later changes do not relabel
     * existing buttons.
     */
    private String[] buttonNames;
    protected LayoutType layoutType = LayoutType.linear;
    /**
     * When true, every button click dismisses the dialog before the listener runs, so a listener
     * that returns false cannot keep it open.
     */
    protected boolean dismissForce = true;
    protected OnButtonListener buttonListener = null;
    protected View titleView;
    protected Drawable icon;
    protected boolean showIcon = true;
    protected String title;
    /**
     * Set only when readyView() builds the default title TextView. With a custom title view it
     * stays null, and title updates then reach no view.
     */
    protected TextView titleText;
    protected View messageView;
    protected String message;
    protected TextView messageText, percentText;
    private boolean noBackground = false;

    /**
     * Uses a translucent no-title style resolved by name; the layout type stays linear.
     */
    public LtDlgBase(Context context) {
        super(context, ResourceUtil.getStyleId("wk_upgrade_Lt_Dlg_Translucent_NoTitle", context));
        initFields(context);
    }

    public LtDlgBase(Context context, int theme) {
        super(context, theme);
        initFields(context);
    }

    /**
     * The type must be given here, before readyView(), because it only picks the resource on the
     * first build.
     */
    public LtDlgBase(Context context, LayoutType type) {
        super(context, ResourceUtil.getStyleId("wk_upgrade_Lt_Dlg_Translucent_NoTitle", context));
        layoutType = type;
        initFields(context);
    }

    /**
     * Uses the platform's default dialog theme instead of the named style.
     */
    public LtDlgBase(Context context, boolean cancelable,
                     DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initFields(context);
    }

    /**
     * Every constructor runs this, so every dialog starts with the three default labels and fresh
     * fixed-size arrays.
     */
    private void initFields(Context context) {
        btnNum = BtnNum.two;     // 默认显示两个按钮
        buttonNames = BtnName.getNameArray(context);
        buttons = new Button[3];// 按钮是固定个数的
        titleDividers = new View[2];
        buttonDividers = new View[2];
    }

    private void updateTitle(String titleStr) {
        if (titleText != null) {
            titleText.setText(titleStr);
        }
    }

    /**
     * Does nothing until readyView() has built the tree, and readyView() calls it, so a count set
     * earlier takes effect then. Every button and divider is first made visible, so moving from a
     * smaller count to a larger one restores views hidden before.
     */
    private void refreshButtons() {
        if (rootLayout != null) {
            buttonContainer.setVisibility(View.VISIBLE);
            buttons[BtnName.cancel.ordinal()].setVisibility(View.VISIBLE);
            buttonDividers[0].setVisibility(View.VISIBLE);
            buttons[BtnName.extend.ordinal()].setVisibility(View.VISIBLE);
            buttonDividers[1].setVisibility(View.VISIBLE);
            buttons[BtnName.ok.ordinal()].setVisibility(View.VISIBLE);

            switch (btnNum) {
                // Three keeps everything visible and recolours the first button with a color
                // resource found by name in the app package.
                case three:
                    buttons[0].setTextColor(getContext().getResources()
                            .getColorStateList(
                                    getContext().getResources().getIdentifier(
                                            "wk_upgrade_lt_dlg_btn_ok", "color",
                                            getContext().getPackageName())));
                    break;
                case two:
                    buttons[BtnName.extend.ordinal()].setVisibility(View.GONE);
                    buttonDividers[1].setVisibility(View.GONE);
                    break;
                // One keeps only ok and gives it a background drawable, resolved by name, for a
                // single button across the row.
                case one:
                    buttons[BtnName.ok.ordinal()].setBackgroundResource(ResourceUtil.getDrawableId("wk_upgrade_lt_bg_dlg_btn_all", getContext()));

                    buttons[BtnName.cancel.ordinal()].setVisibility(View.GONE);
                    buttonDividers[0].setVisibility(View.GONE);
                    buttons[BtnName.extend.ordinal()].setVisibility(View.GONE);
                    buttonDividers[1].setVisibility(View.GONE);
                    break;
                case zero:
                    buttonContainer.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 添加到了消息显示层，成为消息的更为详述的自定义呈现内容。
     *
     * @param view
     * @return this
     */
    public Object addContentView(View view) {
        // Before readyView() the container is null and the view is not added. Afterwards the view
        // is appended after any message view already there.
        if (messageContainer != null) {
            messageContainer.addView(view);
        }
        return this;
    }

    /**
     * Returns null for every name until readyView() has filled the array.
     */
    public Button getButton(BtnName btnName) {
        return buttons[btnName.ordinal()];
    }

    public ViewGroup getMessageContainer() {
        return messageContainer;
    }

    /**
     * 子类实现的自定义View的生成。
     */
    abstract protected void initCustomViews();

    /**
     * 实现简易参数的view创建。Dialog的大部分内容可以不用自己构建layoutView。 但addContentView(View view)函数可以添加多种特性view。
     *
     * @return this
     */
    public Object readyView() {
        // Builds only once; later calls go straight to initCustomViews() and the background step.
        if (rootLayout == null) {
            switch (layoutType) {
                case relative:
                    rootLayout = (ViewGroup) getLayoutInflater().inflate(
                            ResourceUtil.getLayoutId("wk_upgrade_lt_dlg_rela_title_content_button", getContext()), null);
                    break;
                case linear:
                default:
                    rootLayout = (ViewGroup) getLayoutInflater().inflate(
                            ResourceUtil.getLayoutId("wk_upgrade_lt_dlg_title_content_button", getContext()), null);
                    break;
            }
            // Views are taken by child position. The layout must list title container, divider,
            // message container, divider and button container in that order, and the button row
            // must be cancel, divider, extend, divider, ok.
            titleContainer = (ViewGroup) rootLayout.getChildAt(0);
            titleDividers[0] = rootLayout.getChildAt(1);
            messageContainer = (ViewGroup) rootLayout.getChildAt(2);
            titleDividers[1] = rootLayout.getChildAt(3);
            buttonContainer = (ViewGroup) rootLayout.getChildAt(4);
            buttons[0] = (Button) buttonContainer.getChildAt(0);
            buttonDividers[0] = buttonContainer.getChildAt(1);
            buttons[1] = (Button) buttonContainer.getChildAt(2);
            buttonDividers[1] = buttonContainer.getChildAt(3);
            buttons[2] = (Button) buttonContainer.getChildAt(4);

            for (int i = 0, len = buttons.length; i < len; i++) {// 设置默认按钮的显示文本
                buttons[i].setText(buttonNames[i]);
            }

            // All three listeners follow one rule. With dismissForce true the dialog closes before
            // the listener is asked. With it false the dialog closes only when there is no
            // listener or the listener returns true; for example, onConfirm() returning false
            // leaves it open.
            buttons[0].setOnClickListener(new View.OnClickListener() {    // 为按钮监听事件
                public void onClick(View v) {
                    if (dismissForce) { // 先关闭窗口再处理按钮事件
                        dismiss();
                    }
                    if (buttonListener != null) {
                        if (buttonListener.onCancel()) {    // 处理结果为true时关闭窗口
                            if (!dismissForce) {
                                dismiss();
                            }
                        }
                    } else {
                        if (!dismissForce) {
                            dismiss();
                        }
                    }
                }
            });

            buttons[1].setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (dismissForce) { // 先关闭窗口再处理按钮事件
                        dismiss();
                    }
                    if (buttonListener != null) {
                        if (buttonListener.onExtend()) {    // 处理结果为true时关闭窗口
                            if (!dismissForce) {
                                dismiss();
                            }
                        }
                    } else {
                        if (!dismissForce) {
                            dismiss();
                        }
                    }
                }
            });

            buttons[2].setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    if (dismissForce) { // 先关闭窗口再处理按钮事件
                        dismiss();
                    }
                    if (buttonListener != null) {
                        if (buttonListener.onConfirm()) {    // 处理结果为true时关闭窗口
                            if (!dismissForce) {
                                dismiss();
                            }
                        }
                    } else {
                        if (!dismissForce) {
                            dismiss();
                        }
                    }
                }
            });

            refreshButtons(); // 按设置的按钮个数进行布局。
            if (titleView != null) {    // 如果自定义了title和message内容VIEW则不再使用默认形式。
                titleContainer.addView(titleView);
            } else if (!TextUtils.isEmpty(title)) {
                TextView textView = new TextView(getContext());
                textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                textView.setText(title); // 设置Dialog标题
                textView.setTextColor(Color.parseColor("#0285f0"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);// 字符大小

                if (showIcon) { // 显示图标
                    // Falls back to the default icon resource only when none was set, and keeps it
                    // in the field for any later use.
                    if (icon == null) {
                        icon = getContext().getResources().getDrawable(ResourceUtil.getDrawableId("wk_upgrade_ic_dlg_icon_i", getContext()));
                    }
                    // setCompoundDrawables draws the drawable at its current bounds, so the bounds
                    // are set to its minimum size first. The padding converts 10 dp to pixels, for
                    // example 20 px at a display density of 2.0.
                    icon.setBounds(0, 0, icon.getMinimumWidth(),
                            icon.getMinimumHeight());
                    textView.setCompoundDrawables(icon, null, null, null);
                    textView.setCompoundDrawablePadding((int) TypedValue
                            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                                    getContext().getResources()
                                            .getDisplayMetrics()));
                }
                titleText = textView;
                titleContainer.addView(textView);
            } else {
                // Reached when there is neither a custom title view nor non-empty title text, so a
                // null or empty title hides the title row and its divider.
                titleContainer.setVisibility(View.GONE);
                titleDividers[0].setVisibility(View.GONE);
            }

            if (messageView != null) {  // 如果自定义了title和message内容VIEW则不再使用默认形式。
                messageContainer.addView(messageView);
            } else if (!TextUtils.isEmpty(message)) {
                TextView textView = new TextView(getContext());
                textView.setGravity(Gravity.LEFT);
                textView.setText(message);
                textView.setTextColor(Color.parseColor("#666666"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                messageContainer.addView(textView);
                messageText = textView;
            } else {
                // With no message, only the divider below the title is hidden; the divider below
                // the message container stays.
                titleDividers[0].setVisibility(View.GONE);
            }
            // The built tree becomes the dialog content once; repeated readyView() calls do not
            // set it again.
            setContentView(rootLayout);
        }
        // Runs on every call, including repeated show() calls, so subclasses need to cope with
        // being called more than once.
        initCustomViews();

        // Checked on each call, so setNoBackground() made after the first build still takes effect
        // on the next show().
        if (noBackground && rootLayout != null) {
            rootLayout.setBackgroundDrawable(null);
        }
        return this;
    }

    /**
     * Repositions the containers with RelativeLayout rules keyed on their view ids: title at the
     * top, buttons at the bottom and the message between them. It reads the containers, so
     * readyView() must have run first.
     */
    public void setButtonIsShow() {
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        buttonContainer.setLayoutParams(params1);


        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        titleContainer.setLayoutParams(params2);


        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params3.addRule(RelativeLayout.ABOVE, buttonContainer.getId());
        params3.addRule(RelativeLayout.BELOW, titleContainer.getId());
        messageContainer.setLayoutParams(params3);
    }

    /**
     * @param btnName
     * @param nameId  按钮的名称必须在readyView()函数或show()的父函数前调用。
     * @return this
     */
    public Object setButtonName(BtnName btnName, int nameId) {
        return setButtonName(btnName, getContext().getString(nameId));
    }

    /**
     * @param btnName
     * @param name    按钮的名称必须在readyView()函数或show()的父函数前调用。
     * @return this
     */
    public Object setButtonName(BtnName btnName, String name) {
        buttonNames[btnName.ordinal()] = name;
        return this;
    }

    /**
     * @param btnNum
     * @return this
     */
    public Object setButtonNum(BtnNum btnNum) {
        // Applies at once when the view tree exists; otherwise readyView() applies it on the first
        // build.
        this.btnNum = btnNum;
        refreshButtons();
        return this;
    }

    /**
     * Read at click time, so it can be changed while the dialog is showing.
     */
    public Object setDismissForce(boolean force) {
        dismissForce = force;
        return this;
    }

    /**
     * Ids of zero or below are ignored and leave the current icon in place.
     */
    public Object setIcon(int icId) {
        if (icId > 0) {
            setIcon(getContext().getResources().getDrawable(icId));
        }
        return this;
    }

    /**
     * The icon is used only when readyView() first builds the default title, so setting it
     * afterwards changes nothing on screen.
     */
    public Object setIcon(Drawable drawable) {
        icon = drawable;
        return this;
    }

    public Object setIcon(boolean showIcon) {
        this.showIcon = showIcon;
        return this;
    }

    /**
     * @param messageLayout
     * @return this
     */
    public Object setMessage(View messageLayout) {
        // Takes precedence over message text on the first build; once the tree exists the view is
        // no longer added.
        messageView = messageLayout;
        return this;
    }

    /**
     * @param message
     * @return this
     */
    public Object setMessage(String message) {
        // Updates the live message text view when one exists; otherwise the text is used when the
        // view tree is first built.
        this.message = message;
        if (messageText != null) {
            messageText.setText(message);
        }
        return this;
    }

    /**
     * @param messageStrRId
     * @return this
     */
    public Object setMessageString(int messageStrRId) {
        return setMessage(getContext().getString(messageStrRId));
    }

    /**
     * @param messageViewId
     * @return this
     */
    public Object setMessageView(int messageViewId) {
        // Inflates with no parent, so the root layout parameters declared in the resource are not
        // applied to the view.
        return setMessage(getLayoutInflater().inflate(messageViewId, null));
    }

    public void setNoBackground() {
        noBackground = true;
    }

    public Object setOnButtonListener(OnButtonListener btnListener) {
        buttonListener = btnListener;
        return this;
    }

    public Object setTitle(View view) {
        titleView = view;
        return this;
    }

    /**
     * @param titleString
     * @return this
     */
    public Object setTitle(String titleString) {
        // Updates the default title view if it exists; otherwise the text is kept for the first
        // build.
        title = titleString;
        updateTitle(title);
        return this;
    }

    @Override
    public void setTitle(int titleRId) {
        setTitle(getContext().getString(titleRId));
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title.toString();
        this.updateTitle(this.title);
    }

    /**
     * Uses containers assigned in readyView(), so it must be called after the view tree is built.
     * It hides both dividers, while the no-title case in readyView() hides only the first.
     */
    public void setTitleGone() {
        this.titleContainer.setVisibility(View.GONE);
        this.titleDividers[0].setVisibility(View.GONE);
        this.titleDividers[1].setVisibility(View.GONE);
    }

    /**
     * @param titleStrRId
     * @return this
     */
    public Object setTitleId(int titleStrRId) {
        // Returns this for chaining, which the void setTitle(int) override cannot do.
        setTitle(titleStrRId);
        return this;
    }

    @Override
    public void show() {
        // Builds the view tree before the window is shown, so the content exists when the dialog
        // appears.
        readyView();
        super.show();
    }

    /**
     * @param titleStrRId
     * @param messageStrRId
     */
    public void show(int titleStrRId, int messageStrRId) {
        // Text set before the first build becomes the default title and message views. On later
        // shows it updates those views only if they exist.
        setTitle(titleStrRId);
        setMessageString(messageStrRId);
        readyView();
        super.show();
    }

    public void show(String title, String message) {
        setTitle(title);
        setMessage(message);
        readyView();
        super.show();
    }
}
