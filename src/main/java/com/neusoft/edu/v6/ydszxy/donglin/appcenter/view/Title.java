/*
 * A title bar that inflates R.layout.title into itself and offers setters for the title text, the
 * back and home areas, and a two-tab radio group. Each visibility setter turns GONE into
 * INVISIBLE, so a hidden part keeps its space and the other parts stay where they are. The tab
 * group starts hidden, and selectLeftTab or selectRightTab swap the tabs' backgrounds and text
 * colours.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

public class Title extends RelativeLayout{
	private RelativeLayout backLayout = null;
	private TextView backText = null;
	private ImageView backIcon = null;
	private TextView titleText = null; 
	private RelativeLayout titleLayout = null;
	private RelativeLayout homeLayout = null;
	private TextView homeText = null;
	private ImageView homeIcon = null;
	public RadioGroup tabGroup;
	public RadioButton leftTab;
	public RadioButton rightTab;
	/**
	 * These field initializers run after super() and before initViews, so getResources works here
	 * and both colour lists are ready for the select methods.
	 */
	Resources resources = getResources();
	final ColorStateList whiteColors = resources.getColorStateList(R.color.white);
    final ColorStateList hoverColors = resources.getColorStateList(R.color.bottom_menu_hover);
	public Title(Context context){
		super(context);
		initViews();
	}
	public Title(Context context,AttributeSet attrs){
		super(context, attrs);
		initViews();
	}
	/**
	 * Passing this as the root attaches the inflated views as children of this layout. The
	 * findViewById lookups then fill the fields that every setter depends on.
	 */
	private void initViews(){
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.title, this);
		backLayout=(RelativeLayout)findViewById(R.id.title_top_back);
		backText=(TextView)findViewById(R.id.title_top_back_text);
		backIcon=(ImageView)findViewById(R.id.title_top_back_icon);
		titleText=(TextView)findViewById(R.id.title_top_text);
		homeLayout=(RelativeLayout)findViewById(R.id.title_top_home);
		homeText=(TextView)findViewById(R.id.title_top_home_text);
		homeIcon=(ImageView)findViewById(R.id.title_top_home_icon);
		titleLayout=(RelativeLayout)findViewById(R.id.title_layout);
		tabGroup=(RadioGroup)findViewById(R.id.radioGroup);
		leftTab=(RadioButton)findViewById(R.id.radioLeft);
		rightTab=(RadioButton)findViewById(R.id.radioRight);
		// The tabs stay hidden until setTabVisibility is called with VISIBLE.
		tabGroup.setVisibility(View.INVISIBLE);
	}
	/**
	 * GONE is turned into INVISIBLE so the title keeps its space in the bar.
	 */
	public final void setTitleVisibility(int visibility){
		if(visibility==View.GONE){
			visibility=View.INVISIBLE;
		}
		titleText.setVisibility(visibility);
	}
	public final void setTabCheckListener(RadioGroup.OnCheckedChangeListener mChangeListener){
		tabGroup.setOnCheckedChangeListener(mChangeListener);
	}
	public final void setBackClickListener(OnClickListener backClickListener){
		backLayout.setOnClickListener(backClickListener);
	}
	public final void setHomeClickListener(OnClickListener homeClickListener){
		homeLayout.setOnClickListener(homeClickListener);
	}
	public final void setTabVisibility(int visibility){
		if(visibility==View.GONE){
			visibility=View.INVISIBLE;
		}
		tabGroup.setVisibility(visibility);
	}
	public final void setTitleText(String title){
		titleText.setText(title);
	}
	public final void setLeftTabText(String msgSMS){
		leftTab.setText(msgSMS);
	}
	public final void setRightTabText(String msgSMS){
		rightTab.setText(msgSMS);
	}
	public final void setHomeText(String home){
		homeText.setText(home);
	}
	public final void setBackText(String back){
		backText.setText(back);
	}
	public final void setBackVisibility(int visibility){
		if(visibility==View.GONE){
			visibility=View.INVISIBLE;
		}
		backLayout.setVisibility(visibility);
	}
	public final void setHomeVisibility(int visibility){
		if(visibility==View.GONE){
			visibility=View.INVISIBLE;
		}
		homeLayout.setVisibility(visibility);
	}
	/**
	 * Sets R.drawable.backview as the back icon's background, not as its image.
	 */
	public final void setBackIcon(){
		backIcon.setBackgroundResource(R.drawable.backview);
	}
	/**
	 * Sizes are raw pixels, not dp. The plus icon is 27×33 and shown; down and up are 23×33 and
	 * shown; prev and any other id are set at 18×33 but left invisible.
	 */
	public final void setHomeIcon(int drawableID){
		ViewGroup.LayoutParams paramter=homeIcon.getLayoutParams();
		switch(drawableID){
		case R.drawable.plus:
			paramter.width=27;
			paramter.height=33;
			homeIcon.setLayoutParams(paramter);
			homeIcon.setBackgroundResource(drawableID);
			homeIcon.setVisibility(View.VISIBLE);
			break;
		case R.drawable.down:
			paramter.width=23;
			paramter.height=33;
			homeIcon.setLayoutParams(paramter);
			homeIcon.setBackgroundResource(drawableID);
			homeIcon.setVisibility(View.VISIBLE);
			break;
		case R.drawable.up:
			paramter.width=23;
			paramter.height=33;
			homeIcon.setLayoutParams(paramter);
			homeIcon.setBackgroundResource(drawableID);
			homeIcon.setVisibility(View.VISIBLE);
			break;
		case R.drawable.prev:
			paramter.width=18;
			paramter.height=33;
			homeIcon.setLayoutParams(paramter);
			homeIcon.setBackgroundResource(drawableID);
			homeIcon.setVisibility(View.INVISIBLE);
			break;
		default:
			paramter.width=18;
			paramter.height=33;
			homeIcon.setLayoutParams(paramter);
			homeIcon.setBackgroundResource(drawableID);
			homeIcon.setVisibility(View.INVISIBLE);
			break;
		}
	}

	/**
	 * Changes only appearance: the left tab gets the pressed background and hover colour, and the
	 * right tab the normal background and white text. The RadioGroup's checked button is not
	 * changed.
	 */
	public final void selectLeftTab(){
		leftTab.setBackgroundResource(R.drawable.tag_two_first_p);
		rightTab.setBackgroundResource(R.drawable.tag_two_third_n);
		leftTab.setTextColor(hoverColors);
        rightTab.setTextColor(whiteColors);
	}
	public final void selectRightTab(){
		leftTab.setBackgroundResource(R.drawable.tag_two_first_n);
		rightTab.setBackgroundResource(R.drawable.tag_two_third_p);
		leftTab.setTextColor(whiteColors);
		rightTab.setTextColor(hoverColors);
	}
}
