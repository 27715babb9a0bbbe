package com.mirovel.android.zborsa.view.modules.news.researchreports;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mirovel.android.zborsa.model.modules.news.researchreports.ResearchReport;

import java.util.List;

/**
 * Lists research reports, one row per report with its subject and date. The adapter works on the
 * list it is given, so callers refill that list and call notifyDataSetChanged.
 */
public class ResearchReportsListAdapter extends ArrayAdapter<ResearchReport> {

    private LayoutInflater inflater;

    public ResearchReportsListAdapter(Context context, List<ResearchReport> reports) {
        super(context, android.R.layout.simple_list_item_2, reports);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }

        ResearchReport item = getItem(position);

        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getSubject());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.getDate());
        return convertView;
    }
}
