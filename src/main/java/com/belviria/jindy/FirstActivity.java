/*
 * Demo screen in which a grid sits inside a scroll view with a pull-to-refresh footer. It starts
 * with 20 numbered items, and each footer pull appends another 20 after a one-second delay. The
 * inner adapter reads the outer items list directly, so new items must be added before
 * notifyDataSetChanged is called. The touch listener only logs when the scroll position reaches
 * the bottom.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.leon.commons.imgutil.log;

import java.util.ArrayList;

public class FirstActivity extends Activity implements PullToRefreshView.OnFooterRefreshListener{
	
	PullToRefreshView mPullToRefreshView;
	private ArrayList<String> items = new ArrayList<>();
	private MyAdpter adpter;
	/**
	 * Running counter kept across batches, so labels continue: the first batch is 1 to 20, the
	 * second 21 to 40.
	 */
	private int start=0;
	
	 MyGriew mGridView; 
	 TextView textview;
	 private ScrollView scrollView;
	 private LinearLayout ll;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first);
		
		mPullToRefreshView =(PullToRefreshView)findViewById(R.id.main_pull_refresh_view);
		textview=(TextView) findViewById(R.id.textview);
		textview.setText(text);
        
        geneItems();
        
        scrollView = (ScrollView) findViewById(R.id.scrollview);
        
        // Posting defers the scroll until the view's queued work runs after layout, so the view
        // returns to the top once the grid has content.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, 0);
            }
        });
        
        
        ll = (LinearLayout) findViewById(R.id.ll);
        
        
        mGridView =(MyGriew)findViewById(R.id.griew);
        
        adpter = new MyAdpter();
        
        mGridView.setAdapter(adpter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				log.e("!!!!"+position);
			}
		});
        mPullToRefreshView.setOnFooterRefreshListener(this);
        
        scrollView.setOnTouchListener(new View.OnTouchListener() {
			private int lastY=0;
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				lastY= scrollView.getScrollY();
				// Scrolled to the bottom of the content
				if(lastY == ((ll.getHeight()-scrollView.getHeight()))){
					Log.e("more", "more");
				}
				return false;
			}
		});
        
	}

	String text= "http://demo.example/http://demo.example/http://"; 
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// After one second, new items are added first, then the grid is notified, and only then is
		// the footer spinner cleared.
		mPullToRefreshView.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				geneItems();
				adpter.notifyDataSetChanged();
				mPullToRefreshView.onFooterRefreshComplete();
			}
		}, 1000);
		
	}

	 private void geneItems() {
		 Log.e("333", "333");
	       for (int i = 0; i < 20; ++i) {
				// The pre-increment makes the first label 1, not 0.
				items.add("数据展示：    " + ++start);
				Log.e("##", start+"");
	        }
	    }


/**
 * Caches the row's title view in the row's tag so that reused rows skip findViewById.
 */
class Holder {
	private TextView textView_title;


}
	

class MyAdpter extends BaseAdapter{
	private View convertView;

	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * getItem returns null and getItemId returns 0, so the click listener can rely only on
	 * position.
	 */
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
		Holder holder;
		// A null convertView means a new row is inflated and tagged; otherwise the cached holder
		// is reused and only the text changes.
		if (convertView == null) {
			holder = new Holder();
			convertView = getLayoutInflater().inflate(	R.layout.list, null);
			holder.textView_title = (TextView) convertView.findViewById(R.id.text_v_xiangmu);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
			
		}
		holder.textView_title.setText("项目： "+items.get(position));
		return convertView;
	}
	
}
}
