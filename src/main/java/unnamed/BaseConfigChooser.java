package unnamed;

import io.vov.vitamio.EGL;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Picks an EGL configuration: asks EGL for the configurations that match the attribute list,
 * then lets the subclass choose among them.
 */
public abstract class BaseConfigChooser {

    protected int[] configSpec;

    public BaseConfigChooser(EGL egl, int[] configSpec) {
        this.configSpec = configSpec;
    }

    /**
     * The chosen configuration for the display. Throws when none matches the attribute list or
     * the subclass accepts none.
     */
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        int[] numConfig = new int[1];
        if (!egl.eglChooseConfig(display, configSpec, null, 0, numConfig))
            throw new IllegalArgumentException("eglChooseConfig failed");
        int numConfigs = numConfig[0];
        if (numConfigs <= 0)
            throw new IllegalArgumentException("No configs match configSpec");
        EGLConfig[] configs = new EGLConfig[numConfigs];
        if (!egl.eglChooseConfig(display, configSpec, configs, numConfigs, numConfig))
            throw new IllegalArgumentException("eglChooseConfig#2 failed");
        EGLConfig config = chooseConfig(egl, display, configs);
        if (config == null)
            throw new IllegalArgumentException("No config chosen");
        return config;
    }

    public abstract EGLConfig chooseConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs);
}
