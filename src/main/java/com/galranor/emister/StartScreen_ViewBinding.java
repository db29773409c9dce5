/*
 * Finds the start screen's frames, input fields and error texts by resource id in a given root
 * view and stores each one in the matching field of the StartScreen activity. The constructor must
 * run after the layout is set, since every lookup is required and the constructor fails if any
 * view is absent. unbind() later sets the same fields to null and can run only once per binding
 * object, because it clears the stored target and checks for it on entry.
 */
package com.galranor.emister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StartScreen_ViewBinding implements Unbinder {
    /**
     * Kept only so that unbind() can reach the activity's fields; it becomes null after the first
     * unbind, and that null is what marks the bindings as cleared.
     */
    private StartScreen target;

    @UiThread
    public StartScreen_ViewBinding(StartScreen target) {
        // Searches the activity's whole window decor view, so setContentView must already have
        // run, or the required lookups below will throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StartScreen_ViewBinding(StartScreen target, View source) {
        // The target is stored before the lookups, so it is already set if one of them throws
        // partway through.
        this.target = target;

        // Each required lookup throws if the id is not in the source tree or the view is not of
        // the given class, and the quoted text names the field in that error. The lookups do not
        // depend on each other, so their order does not matter.
        target.mainFrame = Utils.findRequiredViewAsType(source, R.id.main_frame, "field 'mainFrame'", FrameLayout.class);
        target.mainPerms = Utils.findRequiredViewAsType(source, R.id.frame_perms, "field 'mainPerms'", FrameLayout.class);
        target.mainAuthFrame = Utils.findRequiredViewAsType(source, R.id.frame_main_auth, "field 'mainAuthFrame'", FrameLayout.class);
        target.enterFrame = Utils.findRequiredViewAsType(source, R.id.frame_enter, "field 'enterFrame'", FrameLayout.class);
        target.enterFrameInner = Utils.findRequiredViewAsType(source, R.id.frame_enter_inner, "field 'enterFrameInner'", FrameLayout.class);
        target.registrationFrame = Utils.findRequiredViewAsType(source, R.id.frame_registration, "field 'registrationFrame'", FrameLayout.class);
        target.registrationFrameInner = Utils.findRequiredViewAsType(source, R.id.frame_registration_inner, "field 'registrationFrameInner'", FrameLayout.class);
        target.lostPasswordFrame = Utils.findRequiredViewAsType(source, R.id.frame_lost_password, "field 'lostPasswordFrame'", FrameLayout.class);
        target.lostPasswordFrameInner = Utils.findRequiredViewAsType(source, R.id.frame_lost_password_inner, "field 'lostPasswordFrameInner'", FrameLayout.class);
        target.fieldRegistrationEmail = Utils.findRequiredViewAsType(source, R.id.input_email_registration, "field 'fieldRegistrationEmail'", EditText.class);
        target.fieldRegistrationPassword = Utils.findRequiredViewAsType(source, R.id.input_password_registration, "field 'fieldRegistrationPassword'", EditText.class);
        target.fieldEnterEmail = Utils.findRequiredViewAsType(source, R.id.input_email_enter, "field 'fieldEnterEmail'", EditText.class);
        target.fieldEnterPassword = Utils.findRequiredViewAsType(source, R.id.input_password_enter, "field 'fieldEnterPassword'", EditText.class);
        target.fieldRestorePassword = Utils.findRequiredViewAsType(source, R.id.input_lost_password, "field 'fieldRestorePassword'", EditText.class);
        target.textErrorEnter = Utils.findRequiredViewAsType(source, R.id.text_error_enter, "field 'textErrorEnter'", TextView.class);
        target.textErrorRegistration = Utils.findRequiredViewAsType(source, R.id.text_error_registration, "field 'textErrorRegistration'", TextView.class);
        target.textErrorLostPassword = Utils.findRequiredViewAsType(source, R.id.text_error_lost_password, "field 'textErrorLostPassword'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call finds the target already null and throws, so each binding can be cleared
        // only once.
        StartScreen target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, any later use of these views through the activity's fields throws a
        // NullPointerException.
        target.mainFrame = null;
        target.mainPerms = null;
        target.mainAuthFrame = null;
        target.enterFrame = null;
        target.enterFrameInner = null;
        target.registrationFrame = null;
        target.registrationFrameInner = null;
        target.lostPasswordFrame = null;
        target.lostPasswordFrameInner = null;
        target.fieldRegistrationEmail = null;
        target.fieldRegistrationPassword = null;
        target.fieldEnterEmail = null;
        target.fieldEnterPassword = null;
        target.fieldRestorePassword = null;
        target.textErrorEnter = null;
        target.textErrorRegistration = null;
        target.textErrorLostPassword = null;
    }
}
