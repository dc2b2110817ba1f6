/*
 * Backs a list view of users given as Category entries. Each row reuses convertView when there is
 * one, otherwise inflates row_usuario. It shows the picture through Picasso with a profile
 * placeholder, plus the name, and a tap opens that user's profile through PhraseAdapter.openUser.
 */
package com.galnetra.frasesdograu.grauecorte.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.galnetra.frasesdograu.grauecorte.R;
import com.galnetra.frasesdograu.grauecorte.model.Category;

import java.util.List;

/**
 * Rows of users (followers or followings): picture and name; a tap opens the profile.
 */
public class UsuarioAdapter extends BaseAdapter {

    private final List<Category> users;
    private final Activity activity;

    public UsuarioAdapter(List<Category> users, Activity activity) {
        this.users = users;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Category getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id stays tied to a position rather than to a user when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // An existing row is reused, so all of its content is overwritten below.
        View row = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.row_usuario, parent, false);
        final Category user = users.get(position);
        Picasso.get().load(user.getImage()).placeholder(R.drawable.profile).error(R.drawable.profile)
                .into((ImageView) row.findViewById(R.id.row_imagem));
        ((TextView) row.findViewById(R.id.row_nome)).setText(user.getName());
        // The listener is set again on every call, so a reused row opens the user now at this
        // position, not the user it showed before.
        row.setOnClickListener(v -> PhraseAdapter.openUser(activity, user.getId(), user.getName(), user.getImage()));
        return row;
    }
}
