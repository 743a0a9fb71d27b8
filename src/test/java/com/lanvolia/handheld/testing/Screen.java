package com.lanvolia.handheld.testing;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.lanvolia.core.ui.BordaFloatEditText;
import com.lanvolia.core.ui.BordaSpinner;

/** Finds shown views by text and works them as a user does: typing, tapping, spinner touches. */
public final class Screen {

    private Screen() {
    }

    /** The first shown view under root whose text is exactly this, or null. */
    public static View shown(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View hit = shown(group.getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    public static View shown(Activity activity, String text) {
        return shown(activity.getWindow().getDecorView(), text);
    }

    /** Waits for the text, then clicks it or the nearest clickable view around it (a list row). */
    public static void click(Activity activity, String text) {
        View view = SignIn.await("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> shown(activity, text));
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        SignIn.idle();
    }

    public static void click(Activity activity, int id) {
        SignIn.await("view " + activity.getResources().getResourceEntryName(id), () -> SignIn.find(activity, id)).performClick();
        SignIn.idle();
    }

    /** Opens the screen's floating action menu and presses its button with this label. */
    public static void fab(Activity activity, String label) {
        FloatingActionMenu menu = SignIn.await("the floating menu", () -> (FloatingActionMenu) find(activity.getWindow().getDecorView(), FloatingActionMenu.class));
        menu.open(false);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View child = menu.getChildAt(i);
            if (child instanceof FloatingActionButton && label.equals(((FloatingActionButton) child).getLabelText())) {
                child.performClick();
                SignIn.idle();
                return;
            }
        }
        throw new AssertionError("no floating button " + label);
    }

    private static View find(View root, Class<?> type) {
        if (type.isInstance(root) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View hit = find(((ViewGroup) root).getChildAt(i), type);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    public static void type(Activity activity, int id, String text) {
        ((BordaFloatEditText) activity.findViewById(id)).getEditText().setText(text);
        SignIn.idle();
    }

    /** Types into the shown field labelled so (the label of a BordaFloatEditText). */
    public static void type(Activity activity, String label, String text) {
        View view = SignIn.await("the field \"" + label + "\"", () -> shown(activity, label));
        while (!(view instanceof BordaFloatEditText)) {
            view = (View) view.getParent();
        }
        ((BordaFloatEditText) view).getEditText().setText(text);
        SignIn.idle();
    }

    public static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view instanceof BordaFloatEditText ? ((BordaFloatEditText) view).getText() : ((TextView) view).getText().toString();
    }

    /** A tap on a spinner field, which opens its selection list. */
    public static void touch(Activity activity, int spinnerId) {
        // A finger puts the device in touch mode, where a view losing focus does not pass it on.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        View field = ((BordaSpinner) activity.findViewById(spinnerId)).getEditText();
        long now = SystemClock.uptimeMillis();
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        SignIn.idle();
    }

    /** All shown texts under the activity's window, one string (for messages). */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
