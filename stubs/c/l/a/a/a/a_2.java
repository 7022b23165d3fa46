// Stand-in for the NumberPicker library's ActionEnum under its short generated name c.l.a.a.a.a_2 (not served as a jar): the same constants in the same order as com.travijuu.numberpicker.library.Enums.ActionEnum.
package c.l.a.a.a;

public enum a_2 {
    INCREMENT, DECREMENT
}
