// Stand-in for Firebase Auth's FirebaseUser (not served as a jar); its implementation is c.f.d.l.k0.j0.
package com.google.firebase.auth;

public abstract class FirebaseUser {
}
