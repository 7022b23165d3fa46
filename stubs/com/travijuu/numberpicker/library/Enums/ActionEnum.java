// Stand-in for the NumberPicker library's ActionEnum (not served as a jar): which control changed the value.
package com.travijuu.numberpicker.library.Enums;

public enum ActionEnum {
    /**
     * There is no MANUAL value, unlike the library.
     */
    INCREMENT, DECREMENT
}
