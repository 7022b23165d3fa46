// Stand-in for AndroidX AppCompat's AppCompatActivity under its short generated name b.b.k.k_2 (same class, second name): it extends the real-name stand-in.
package b.b.k;

import androidx.appcompat.app.AppCompatActivity;

public class k_2 extends AppCompatActivity {
}
