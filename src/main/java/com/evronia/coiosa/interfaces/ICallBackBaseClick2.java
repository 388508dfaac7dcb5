package com.evronia.coiosa.interfaces;

/**
 * Click callback of the outline lists: position of the row, position of its chapter (-1 for a
 * chapter itself) and the action tag of the menu entry.
 */
public interface ICallBackBaseClick2 {

    void clickPosition(int position, int parentPosition, int tag);

    void click(int tag);
}
