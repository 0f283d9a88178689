/*
 * Connects PasswordSetActivity's view fields to the views of an inflated layout and later releases
 * them. The constructor looks up each field's view by id in the source view, casts it to the
 * field's type, and assigns it to the activity. Because the lookups are required, a missing or
 * wrongly typed view fails at binding time instead of surfacing later as a null field. unbind
 * clears the stored target first, then nulls every bound field, so it works exactly once per
 * binding.
 */
package com.eltanex.register.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltanex.register.R;
import com.eltanex.res.view.text.UnderLineTextView;

public class PasswordSetActivity_ViewBinding implements Unbinder
{
	private PasswordSetActivity target;

	@UiThread
	public PasswordSetActivity_ViewBinding(PasswordSetActivity target, View source)
	{
		this.target = target;

		// The quoted field name appears in the error raised if this id is not found in source.
		target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
		target.mBtnToolbarLogin = Utils.findRequiredViewAsType(source, R.id.toolbar_login, "field 'mBtnToolbarLogin'", Button.class);
		target.mEtInputPassword = Utils.findRequiredViewAsType(source, R.id.et_input_password, "field 'mEtInputPassword'", EditText.class);
		target.mEtInputPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_input_password_again, "field 'mEtInputPasswordAgain'", EditText.class);
		target.mLLPasswordError = Utils.findRequiredViewAsType(source, R.id.ll_password_error, "field 'mLLPasswordError'", LinearLayout.class);
		target.mCbxShowPassword = Utils.findRequiredViewAsType(source, R.id.cbx_show_password, "field 'mCbxShowPassword'", CheckBox.class);
		target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
		// Bound as the custom underline view, so the layout's view with this id must be of that
		// type for the cast to succeed.
		target.mTvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'mTvUserAgreement'", UnderLineTextView.class);
		target.mLLUserAgreement = Utils.findRequiredViewAsType(source, R.id.ll_user_agreement, "field 'mLLUserAgreement'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		PasswordSetActivity target = this.target;
		// A second unbind throws here, because the first call already cleared target.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields drops the activity's references to views, so they are no longer
		// reachable through it after unbinding.
		target.mToolbarTitle = null;
		target.mBtnToolbarLogin = null;
		target.mEtInputPassword = null;
		target.mEtInputPasswordAgain = null;
		target.mLLPasswordError = null;
		target.mCbxShowPassword = null;
		target.mBtnSave = null;
		target.mTvUserAgreement = null;
		target.mLLUserAgreement = null;
	}
}
