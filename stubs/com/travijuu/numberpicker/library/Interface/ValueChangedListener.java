// Stand-in for the NumberPicker library's ValueChangedListener (not served as a jar): told the new value and the action after each press of + or -.
package com.travijuu.numberpicker.library.Interface;

import com.travijuu.numberpicker.library.Enums.ActionEnum;

public interface ValueChangedListener {
    void valueChanged(int value, ActionEnum action);
}
