/*
 * Builds one list row per ItemJomle: a recycled row is reused, otherwise item_jomle is inflated
 * through AppContext.inflater, and the row's text and star are then reset from the item. A star
 * click writes "1" or "0" into the item and passes its id and that value to
 * MainActivity.updateFav, so the shown list and the database stay in step.
 */
package com.lanrator.khandebazar.ListView;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanrator.khandebazar.Activitys.MainActivity;
import com.lanrator.khandebazar.AppContext;
import com.lanrator.khandebazar.R;

import java.util.ArrayList;

/**
 * Shows each text in the shared font with a favourite star, whose clicks are written through
 * MainActivity.updateFav. It reaches the app through AppContext's statics.
 */
public class AdapterData extends ArrayAdapter<ItemJomle> {

    public AdapterData(ArrayList<ItemJomle> items) {
        super(AppContext.GlobalContext, R.layout.item_jomle, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = AppContext.inflater.inflate(R.layout.item_jomle, parent, false);
        }
        final ItemJomle item = getItem(position);

        TextView txtJomle = convertView.findViewById(R.id.txtJomle);
        txtJomle.setText(item.getText());
        txtJomle.setTypeface(AppContext.myFont);

        final CheckBox chkFav = convertView.findViewById(R.id.chkFav);
        // A null fav, or any value other than "1", shows an unticked star.
        chkFav.setChecked("1".equals(item.getFav()));
        chkFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already toggled the box, so this reads the new state: ticking an
                // empty star stores "1".
                item.setFav(chkFav.isChecked() ? "1" : "0");
                MainActivity.updateFav(item.getId(), item.getFav());
            }
        });
        return convertView;
    }
}
