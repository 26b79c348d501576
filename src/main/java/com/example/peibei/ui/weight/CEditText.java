/*
 * Limits an edit field to six masked digits and reports the complete code to one listener. The
 * constructor sets the input type and a length filter, then adds a text watcher that checks the
 * length after every edit. The listener is read at each edit, so edits made before
 * setOnFinishListener is called are not reported.
 */
package com.example.peibei.ui.weight;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Entry for the 6-digit pay password: digits only, masked, at most 6. Each time the sixth digit
 * is entered the listener gets the whole code.
 */
public class CEditText extends AppCompatEditText {

    private static final int LENGTH = 6;
    private OnFinishListener onFinishListener;

    public interface OnFinishListener {
        void onFinish(String text);
    }

    public CEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A number input type is also single line and masks the digits.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter drops typed or pasted characters past six, so the text never grows
        // beyond LENGTH and the watcher only has to check for equality.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This fires on any edit that leaves six characters. For example, deleting the
                // last digit and typing another calls the listener again with the new code.
                if (s.length() == LENGTH && onFinishListener != null) {
                    onFinishListener.onFinish(s.toString());
                }
            }
        });
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }
}
