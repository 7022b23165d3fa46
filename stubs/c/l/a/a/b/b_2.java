// Stand-in for the NumberPicker library's ValueChangedListener under its short name c.l.a.a.b.b_2 (not served as a jar): a ValueChangedListener with the short-named action.
package c.l.a.a.b;

import c.l.a.a.a.a_2;

import com.travijuu.numberpicker.library.Enums.ActionEnum;
import com.travijuu.numberpicker.library.Interface.ValueChangedListener;

public interface b_2 extends ValueChangedListener {
    void a(int value, a_2 action);

    @Override
    default void valueChanged(int value, ActionEnum action) {
        a(value, a_2.values()[action.ordinal()]);
    }
}
