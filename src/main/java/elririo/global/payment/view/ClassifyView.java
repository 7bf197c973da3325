/*
 * Builds the category browsing panel. It inflates classify_view, finds the grid and fills it with
 * nine items through ClassifyWebAdapter; callers add the public view field to their own layout.
 */
package elririo.global.payment.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.adapter.ClassifyWebAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主菜单栏 分类浏览控件
 * 
 */
public final class ClassifyView {
	private MyGridView gridView;
	private Activity activity;
	public View view;

	/**
	 * 构造函数
	 * 
	 * @param activity 
	 */
	public ClassifyView(Activity activity) {
		this.activity = activity;
		// Inflated with a null parent, so the XML root's layout params are not applied until a
		// parent adds the view.
		view = LayoutInflater.from(this.activity).inflate(R.layout.classify_view,
		        null);
		gridView = (MyGridView)view.findViewById(R.id.gv_classify);
		populateGrid();
	}

	/**
	 * 设置 gridview
	 */
	private void populateGrid() {
		List<Map<String, Object>> gridItem = new ArrayList<Map<String, Object>>();
		// Each item holds only its index, 0 to 8, under "id"; the adapter decides what each one
		// shows.
		for (int i = 0; i < 9; i++) {
			Map<String, Object> classify = new HashMap<String, Object>();
			classify.put("id", i);
			gridItem.add(classify);
		}
		ClassifyWebAdapter gridAdapter = new ClassifyWebAdapter(activity, gridItem);
		gridView.setAdapter(gridAdapter);
	}

}
