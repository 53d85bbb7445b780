/*
 * Backs the lecture list with the static Arabic names in Database, one row per name, reusing a
 * recycled row when the list offers one and inflating surah_list_item otherwise. The getters hand
 * out the Database arrays themselves, not copies, along with a parallel array of verse counts
 * filled with "0" and sized to the Arabic names.
 */
package dev.makati3.moaatira.almaghamisi.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import dev.makati3.moaatira.almaghamisi.Database;
import dev.makati3.moaatira.almaghamisi.R;

import java.util.Arrays;

public class SurahListAdapter extends BaseAdapter {

    private final Context context;
    private final String[] surahTotalVersus;

    public SurahListAdapter(Context context) {
        this.context = context;
        // lectures have no verse counts, so each row gets "0"
        surahTotalVersus = new String[Database.surahNamesArb.length];
        Arrays.fill(surahTotalVersus, "0");
    }

    public String[] getSurahNamesArb() {
        return Database.surahNamesArb;
    }

    public String[] getSurahNameEng() {
        return Database.surahNamesEng;
    }

    public String[] getSurahTotalVersus() {
        return surahTotalVersus;
    }

    @Override
    public int getCount() {
        return Database.surahNamesArb.length;
    }

    @Override
    public Object getItem(int i) {
        return Database.surahNamesArb[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        // A recycled row still holds an earlier name, so the text is set on every call, not only
        // after inflating.
        if (view == null)
            view = LayoutInflater.from(context).inflate(R.layout.surah_list_item, parent, false);
        ((TextView) view.findViewById(R.id.surah_name)).setText(Database.surahNamesArb[i]);
        return view;
    }
}
