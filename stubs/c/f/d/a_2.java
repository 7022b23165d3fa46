// Stand-in for Firebase's data-collection-default-change event type (short name c.f.d.a_2); used as an event class.
package c.f.d;

public class a_2 {
}
