/*
 * Shows files as clickable text rows and reports the tapped file to a listener. Directories are
 * wrapped in brackets, so a directory named kifu reads "[kifu]", while plain files show their bare
 * name.
 */
package net.calvavio.android.pro.ui.file;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import listener.FileClickListener;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class FileListAdapter extends RecyclerView.Adapter {

    private final List<File> items;
    private FileClickListener listener;

    /**
     * Adapter with no rows and no listener.
     */
    FileListAdapter() {
        items = Collections.emptyList();
    }

    FileListAdapter(List<File> items, FileClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * Does nothing when no listener was given.
     */
    private void onItemClicked(File file, View v) {
        if (listener != null) listener.onFileSelected(file);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;
        ViewHolder(TextView v) {
            super(v);
            textView = v;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1,
                        parent,
                        false);
        return new ViewHolder((TextView) view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    /**
     * Rows are reused, so the click handler is replaced on each bind to point at the file now at
     * this position.
     */
    public void bindViewHolder(ViewHolder holder, int position) {
        final TextView textView = holder.textView;
        final File file = items.get(position);
        textView.setText(file.isDirectory() ? TextUtils.concat("[", file.getName(), "]"): file.getName());
        textView.setOnClickListener(view -> onItemClicked(file, view));
    }
}
