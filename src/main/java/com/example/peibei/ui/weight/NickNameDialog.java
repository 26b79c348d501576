/*
 * Builds the whole nickname dialog in code: a rounded panel holding a title, a single-line input
 * and a right-aligned row of two text buttons. Sizes are scaled by screen density. The listener is
 * read only when 确定 is tapped, so it can be set at any time before then. Both buttons close the
 * dialog, but only 确定 reports the text.
 */
package com.example.peibei.ui.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Centred dialog for changing the nickname, built in code: a title, an input that starts with
 * the current nickname, and 取消/确定. 确定 hands the trimmed input to the listener and closes.
 */
public class NickNameDialog extends CenterDialog {

    private OnClickBottomListener onClickBottomListener;

    public interface OnClickBottomListener {
        void onContent(String content);
    }

    public NickNameDialog(Context context, String nickName) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // This is 16 dp in pixels; at density 3.0 it gives 48 px. It is used for padding and
        // margins, and halved for the bottom padding and the button padding.
        int padding = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFFFFFF);
        background.setCornerRadius(8 * density);
        root.setBackground(background);

        TextView title = new TextView(context);
        title.setText("修改昵称");
        // setTextSize with a single argument takes sp, so the 17 here and the buttons' 15 follow
        // the user's font scale.
        title.setTextSize(17);
        title.setTextColor(0xFF333333);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        EditText input = new EditText(context);
        input.setSingleLine(true);
        input.setHint("请输入昵称");
        input.setText(nickName);
        // Puts the cursor after the current nickname, so typing continues it.
        input.setSelection(input.getText().length());
        LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        inputParams.topMargin = padding;
        root.addView(input, inputParams);

        LinearLayout buttons = new LinearLayout(context);
        // End gravity pushes 取消 and 确定 to the right edge, in that order.
        buttons.setGravity(Gravity.END);
        TextView cancel = button(context, "取消", 0xFF999999, padding);
        TextView sure = button(context, "确定", 0xFF1E88E5, padding);
        buttons.addView(cancel);
        buttons.addView(sure);
        root.addView(buttons, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(v -> dismiss());
        sure.setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                // Input made only of spaces reaches the listener as an empty string.
                onClickBottomListener.onContent(input.getText().toString().trim());
            }
            // The dialog closes after the listener runs, and also when no listener is set.
            dismiss();
        });
        setContentView(root);
        // Only the rounded white panel shows, not the theme's dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
    }

    private static TextView button(Context context, String text, int color, int padding) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(15);
        button.setTextColor(color);
        button.setPadding(padding, padding / 2, padding, padding / 2);
        return button;
    }
}
