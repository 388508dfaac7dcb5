package com.evronia.coiosa.interfaces;

import android.view.View;

import com.evronia.coiosa.bean.NormalFile;

import java.io.File;

/**
 * Callbacks of the file list: a pick state change (file null means "all cleared"), and a row tap
 * with the file and its kind (ComUtils.getType).
 */
public interface OnSelectStateButtonListener {

    void OnSelectStateChanged(boolean state, NormalFile file, View view);

    void reset(File file, int type);
}
