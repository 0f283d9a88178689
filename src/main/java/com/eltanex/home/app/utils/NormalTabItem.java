/*
 * Bottom-navigation tab view that inflates an icon, a title and a round message badge, and swaps
 * icon and title color on checked-state changes. setup or the drawable setters supply default and
 * selected icons. setChecked applies the matching pair and records the state, and the drawable
 * setters consult that state to refresh the visible icon only when it matches. Message counts and
 * the badge flag pass straight to the badge view.
 */
package com.eltanex.home.app.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltanex.home.R;

import me.majiajie.pagerbottomtabstrip.internal.RoundMessageView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

public class NormalTabItem extends BaseTabItem {
  private final TextView titleView;
  private final RoundMessageView messageView;
  private ImageView iconView;

  /**
   * Last state passed to setChecked. It is false until the first call, so a fresh item counts as
   * unchecked.
   */
  private boolean checked;

  private Drawable defaultDrawable;
  private Drawable selectedDrawable;

  /**
   * Initial colors are read from resources when the item is created. setTextDefaultColor and
   * setTextCheckedColor replace them, but the title only shows the new color at the next
   * setChecked call.
   */
  private int defaultTextColor = this.getResources().getColor(R.color.public_color_999999);
  private int checkedTextColor = this.getResources().getColor(R.color.public_colorPrimary);

  public NormalTabItem(Context context) {
    this(context, null);
  }

  public NormalTabItem(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public NormalTabItem(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // Inflated with attachToRoot true so the layout's views become children of this item; the
    // findViewById calls below rely on that.
    LayoutInflater.from(context).inflate(R.layout.home_layout_tab_normal, this, true);
    iconView = (ImageView) findViewById(R.id.icon);
    titleView = (TextView) findViewById(R.id.title);
    messageView = (RoundMessageView) findViewById(R.id.messages);

  }

  @Override
  public CharSequence getAccessibilityClassName() {
    return NormalTabItem.class.getName();
  }

  public void setup(@DrawableRes int defaultIcon, @DrawableRes int selectedIcon, String title) {

    // Only stores the drawables; the icon view shows neither until setChecked runs.
    defaultDrawable = ContextCompat.getDrawable(getContext(),defaultIcon);
    selectedDrawable = ContextCompat.getDrawable(getContext(),selectedIcon);

    titleView.setText(title);
  }

  @Override
  public void setTitle(String title) {
    titleView.setText(title);
  }


  @Override
  public String getTitle() {
    return titleView.getText().toString();
  }

  @Override
  public void setDefaultDrawable(Drawable defaultDrawable) {
    this.defaultDrawable = defaultDrawable;
    if (!checked) iconView.setImageDrawable(defaultDrawable);
  }

  @Override
  public void setSelectedDrawable(Drawable selectedDrawable) {
    this.selectedDrawable = selectedDrawable;
    if (checked) iconView.setImageDrawable(selectedDrawable);
  }


  @Override
  public void setChecked(boolean checked) {
    if(checked){
      iconView.setImageDrawable(selectedDrawable);
      titleView.setTextColor(checkedTextColor);
    }else {
      iconView.setImageDrawable(defaultDrawable);
      titleView.setTextColor(defaultTextColor);
    }
    this.checked = checked;
  }

  @Override
  public void setMessageNumber(int number) {
    messageView.setMessageNumber(number);
  }

  @Override
  public void setHasMessage(boolean hasMessage) {
    messageView.setHasMessage(hasMessage);
  }

  public void setTextDefaultColor(@ColorInt int defaultColor) {
    this.defaultTextColor = defaultColor;
  }

  public void setTextCheckedColor(@ColorInt int checkedColor) {
    this.checkedTextColor = checkedColor;
  }

}
