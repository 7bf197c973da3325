/*
 * List adapter for a sticky-header, sectioned list of country or area names with their codes, read
 * from two string arrays that share indices. The constructor derives section letters from each
 * name's first character. getHeaderId, getPositionForSection and getSectionForPosition all map
 * between rows and sections through that same character. getView and getHeaderView reuse recycled
 * row views through holder objects kept in the view tags.
 */
package elririo.global.payment.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import elririo.global.payment.R;

import java.util.ArrayList;

public final class CountryAreaAdapter extends BaseAdapter implements SectionIndexer, StickyListHeadersAdapter {

    private String[] countryNames;
    private String[] areaCodes;

    private LayoutInflater inflater;
    private ArrayList sectionLetters;

    final SelectCountryAreaActivity activity;

    public CountryAreaAdapter(SelectCountryAreaActivity activity, Context context) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        countryNames = context.getResources().getStringArray(R.array.country_areas_name_array);
        areaCodes = context.getResources().getStringArray(R.array.country_areas_areascode_array);

        //获取section
        this.sectionLetters = new ArrayList();
        // Letters keep their first-appearance order with no duplicates, so names starting with A,
        // A, B, A give the sections [A, B].
        for (String str : countryNames) {
            if (!this.sectionLetters.contains(String.valueOf(str.charAt(0)))) {
                this.sectionLetters.add(String.valueOf(str.charAt(0)));
            }
        }
    }

    public final int getCount() {
        return countryNames.length;
    }

    public final Object getItem(int paramInt) {
        return countryNames[paramInt];
    }

    public final long getItemId(int paramInt) {
        return paramInt;
    }

    public final int getPositionForSection(int section) {
        // An out-of-range section index is clamped to the first or last section. The result is the
        // first row whose name starts with that letter, or 0 if no name does.
        if (section >= sectionLetters.size()) {
            section = sectionLetters.size() - 1;
        } else if (section < 0) {
            section = 0;
        }

        String letter = (String) sectionLetters.get(section);

        for (int i = 0; i < countryNames.length; i++) {
            if (letter.equals(String.valueOf(countryNames[i].charAt(0))))
                return i;
        }
        return 0;
    }

    @Override
    public final Object[] getSections() {
        return sectionLetters.toArray(new String[sectionLetters.size()]);
    }


    public final View getView(int position, View paramView, ViewGroup parent) {
        View view = paramView;
        ItemViewHolder itemviewholder;
        if (paramView == null) {
            itemviewholder = new ItemViewHolder(this);
            view = inflater.inflate(R.layout.country_areas_listviewcontent, parent, false);
            itemviewholder.countryNameView = (TextView) view.findViewById(R.id.tv_countryarea);
            itemviewholder.areaCodeView = (TextView) view.findViewById(R.id.tv_areaCode);
            itemviewholder.divider = (ImageView) view.findViewById(R.id.iv_line);

            view.setTag(itemviewholder);
        } else {
            itemviewholder = (ItemViewHolder) view.getTag();
        }
        // The first three characters of each name are not shown in the row, while the header shows
        // the first two.
        itemviewholder.countryNameView.setText(countryNames[position].substring(3));
        itemviewholder.areaCodeView.setText(areaCodes[position]);

        // Row 3 and the last row get no divider. With 10 names, rows 0 to 2 and 4 to 8 show the
        // line.
        if (position < 3 || (position > 3 && position < countryNames.length - 1)) {
            itemviewholder.divider.setBackgroundResource(R.drawable.line);
        } else {
            itemviewholder.divider.setBackgroundResource(0);
        }
        return view;
    }

    @Override
    public final long getHeaderId(final int paramInt) {
        // The code of the first character is the header id, so consecutive rows that share it
        // share one header.
        return countryNames[paramInt].charAt(0);
    }

    @Override
    public final View getHeaderView(final int paramInt, View paramView, final ViewGroup paramViewGroup) {
        View localView = paramView;
        HeaderViewHolder localViewHolder;
        if (paramView == null) {
            localViewHolder = new HeaderViewHolder(this);
            localView = inflater.inflate(R.layout.select_country_area_header, paramViewGroup, false);
            localViewHolder.titleView = (TextView) localView.findViewById(R.id.tv_headTitle);
            localView.setTag(localViewHolder);
        } else
            localViewHolder = (HeaderViewHolder) localView.getTag();
        localViewHolder.titleView.setText(" " + countryNames[paramInt].substring(0, 2));
        return localView;
    }

    @Override
    public final int getSectionForPosition(int section) {
        // The row is clamped into range, and the result is the index of its first character in
        // sectionLetters.
        if (section >= this.countryNames.length) {
            section = this.countryNames.length - 1;
        } else if (section < 0) {
            section = 0;

        }
        return sectionLetters.indexOf(String.valueOf(this.countryNames[section].charAt(0)));
    }
}
