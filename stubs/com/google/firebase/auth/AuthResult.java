// Stand-in for Firebase Auth (a sign-in service, not rebuilt here): the result of a sign-in. Nobody reads it;
// it only types the Task that signInAnonymously returns.
package com.google.firebase.auth;

public interface AuthResult {
}
