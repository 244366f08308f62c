/*
 * Binds TuWenDatum rows to the tuwen_list layout: a title with a more/hide toggle, a line with the
 * date and download count, up to three photos loaded by Glide, and two tappable text actions. The
 * list is the caller's own ArrayList, so the caller changes it and then calls
 * notifyDataSetChanged. Clicks on the photos and on tv1 and tv2 all reach this adapter's onClick,
 * which hands the view to the CallBack, with the row position carried in view tags. calLines uses
 * the screen width to estimate whether a title needs more than two lines, and that decides whether
 * the toggle shows.
 */
package com.belviria.jindy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belviria.jindy.newutil.TuWenDatum;

import java.util.ArrayList;

//图文推广列表
public class TuWenAdapter extends BaseAdapter implements View.OnClickListener{
    private CallBack mCallBack;
	private Context context;
	private ArrayList<TuWenDatum> data;
	/**
	 * Screen width in pixels from the caller; besides the text itself, it is the only input to
	 * calLines.
	 */
	private int width;
	private static final int SHRINK_UP_STATE = 2; //文字不变状态 
	private int mState = SHRINK_UP_STATE;
	private static final int EXPAND_DOWN_STATE = 0X000A; //文字变大 
	/**
	 * The collapsed title height, and also the line count above which calLines reports overflow.
	 */
	private static final int DIARYMSG_MAX_LINES = 2; //默认显示行数
	public TuWenAdapter(ArrayList<TuWenDatum> data,Context context,int width,com.belviria.jindy.TuWenAdapter.CallBack callBack){
		this.context=context;
		this.data=data;
		this.width=width;
		this.mCallBack=callBack;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewHolder vHolder;
		// Row views are recycled: a null convertView gets a fresh inflate with its holder stored
		// as the tag, and otherwise the stored holder is reused.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.tuwen_list, null);
			vHolder = new viewHolder();
			vHolder.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
			vHolder.imageView2 = (ImageView) convertView.findViewById(R.id.imageView2);
			vHolder.imageView3 = (ImageView) convertView.findViewById(R.id.imageView3);
			vHolder.LinearLayout1 = (LinearLayout) convertView.findViewById(R.id.LinearLayout1);
			vHolder.textView1 = (TextView) convertView.findViewById(R.id.text1);
			vHolder.tv1 = (TextView) convertView.findViewById(R.id.textView1);
			vHolder.tv2 = (TextView) convertView.findViewById(R.id.textView2);
			vHolder.tv3 = (TextView) convertView.findViewById(R.id.textView3);
			vHolder.btn_showmore = (TextView) convertView.findViewById(R.id.btn_showmore);
			convertView.setTag(vHolder);
		}else{
			vHolder = (viewHolder) convertView.getTag();
		}
		final TuWenDatum tw=data.get(position);
		vHolder.textView1.setText(tw.getTitle());
		
		final viewHolder holder = vHolder;
		
		// Toggle visibility is set both ways on every bind, because a recycled row may still carry
		// the previous item's state.
		boolean calLines = calLines(tw.getTitle());
		if(calLines){
			holder.btn_showmore.setVisibility(View.VISIBLE);
		}else{
			holder.btn_showmore.setVisibility(View.GONE);
		}
		// addtime must be a decimal count of seconds; it is scaled to milliseconds for formatting,
		// and Long.parseLong throws on anything else.
		long l=Long.parseLong(tw.getAddtime());
		String dateToString = DateUtils.getDateToString6(l*1000);
		vHolder.tv3.setText(dateToString+"  下载  "+tw.getDownload());
		// An empty URL hides the slot with INVISIBLE rather than GONE, so the other photos keep
		// their positions; each branch sets visibility so that recycled rows do not show old
		// images.
		if (tw.getPhoto().equals("")) {
			vHolder.imageView1.setVisibility(View.INVISIBLE);
		} else {
			Glide.with(context).load(tw.getPhoto()).placeholder(R.drawable.default_image).dontAnimate().into(vHolder.imageView1);
			vHolder.imageView1.setVisibility(View.VISIBLE);
		}
		if (tw.getPhoto1().equals("")) {
			vHolder.imageView2.setVisibility(View.INVISIBLE);
		}else{
			vHolder.imageView2.setVisibility(View.VISIBLE);
			Glide.with(context).load(tw.getPhoto1()).placeholder(R.drawable.default_image).dontAnimate().into(vHolder.imageView2);
		}
		if (tw.getPhoto2().equals("")) {
			vHolder.imageView3.setVisibility(View.INVISIBLE);
		}else{
			vHolder.imageView3.setVisibility(View.VISIBLE);
			Glide.with(context).load(tw.getPhoto2()).placeholder(R.drawable.default_image).dontAnimate().into(vHolder.imageView3);
		}

		vHolder.btn_showmore.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) { 
			// The button's own text holds the state: "更多" expands the title to 10 lines and
			// switches the text to "隐藏", and any other text collapses it to DIARYMSG_MAX_LINES.
			boolean equals = holder.btn_showmore.getText().toString().trim().equals("更多");
			if(equals){
				holder.textView1.setMaxLines(10);
				holder.btn_showmore.setText("隐藏");
			}else{
				holder.textView1.setMaxLines(DIARYMSG_MAX_LINES);
				holder.btn_showmore.setText("更多");
			}
			} 
		}); 
		
		vHolder.tv2.setOnClickListener(this);
		vHolder.tv1.setOnClickListener(this);
		// Positions are bound again on each getView so that a recycled view reports its current
		// row; the image views use the keyed tag that TuWenActivity.click reads.
		vHolder.tv2.setTag(position);
		vHolder.tv1.setTag(position);
		
		vHolder.imageView1.setOnClickListener(this);
		vHolder.imageView2.setOnClickListener(this);
		vHolder.imageView3.setOnClickListener(this);
		vHolder.imageView1.setTag(R.drawable.default_image,position);
		vHolder.imageView2.setTag(R.drawable.default_image,position);
		vHolder.imageView3.setTag(R.drawable.default_image,position);
		return convertView;
	}
	public static int sp2px(Context context, float spValue) { 
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity; 
		// Adding 0.5 before the int cast rounds a positive result to the nearest pixel; for
		// example, 17 sp at scale 3 gives 51.5, which is stored as 51.
		return (int) (spValue * fontScale + 0.5f); 
		} 
	public static int dip2px(Context context, float dipValue) {   
		final float scale = context.getResources().getDisplayMetrics().density;   
		return (int) (dipValue * scale + 0.5f);   
	}

	class viewHolder {
		ImageView imageView1;
		ImageView imageView2;
		ImageView imageView3;
		TextView textView1;
		TextView tv1;
		TextView tv2;
		TextView tv3;
		LinearLayout LinearLayout1;
		TextView btn_showmore;
	}
	public interface CallBack {
		void click(View view);
	}
	private boolean calLines(String string) { 
		int txtWidth = sp2px(context,17);
		int viewWidth = width-dip2px(context, 15)*2; 
		int maxWords = viewWidth/txtWidth;
		int stringLen = string.length();
		int lines = stringLen/maxWords;
		boolean more=false;
		if (lines > DIARYMSG_MAX_LINES) {
			more= true;
		}else if(lines == DIARYMSG_MAX_LINES){
			int excess =stringLen%(maxWords);
			if(excess>0){
				more=true;
			}
			} else {
				more=false;
			}
		return more; 
	}

@Override
public void onClick(View v) {
	// Forwards every click, whichever view it came from, to the CallBack, which tells them apart
	// by view id.
	this.mCallBack.click(v);
}
}
