/*
 * Stand-in for the pattern encrypter interface of the android-lockpattern library
 * (haibison.android.lockpattern.util.IEncrypter), which is not served.
 */
package haibison.android.lockpattern.util;

import android.content.Context;

import haibison.android.lockpattern.widget.LockPatternView;

import java.util.List;

/**
 * Turns a pattern into the characters that are stored, and back. Without an encrypter the lock
 * screens store the pattern's SHA-1.
 */
public interface IEncrypter {

    char[] encrypt(Context context, List<LockPatternView.Cell> pattern);

    List<LockPatternView.Cell> decrypt(Context context, char[] encryptedPattern);
}
