/*
 * Stand-in for com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText (the
 * showhidepasswordedittext library, which is not on Maven Central). A password field with a toggle
 * at its end that shows or hides the text; the toggle is a plain round placeholder shape.
 * Only what jalvovo_ui FloatingLabelEditText uses (XML constructor, setTintColor) plus the toggle.
 */
package com.scottyab.showhidepasswordedittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class ShowHidePasswordEditText extends AppCompatEditText {
    private final Drawable toggle = new ShapeDrawable(new OvalShape());
    private boolean passwordVisible;

    public ShowHidePasswordEditText(Context context) {
        this(context, null);
    }

    public ShowHidePasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = Math.round(24 * context.getResources().getDisplayMetrics().density);
        toggle.setBounds(0, 0, size, size);
        setCompoundDrawablesRelative(null, null, toggle, null);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /** Colours the show/hide toggle. */
    public void setTintColor(int color) {
        toggle.setTint(color);
    }

    public boolean isPasswordVisible() {
        return passwordVisible;
    }

    /** Shows the text in plain form (true) or masked (false), keeping the cursor at the end. */
    public void setPasswordVisible(boolean visible) {
        passwordVisible = visible;
        setTransformationMethod(visible ? null : PasswordTransformationMethod.getInstance());
        setSelection(length());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingEnd() - toggle.getBounds().width()) {
            setPasswordVisible(!passwordVisible);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
