// Stand-in for Minecraft's client: one instance, its open screen, textures and sounds.
package net.minecraft.client;

import java.lang.reflect.Method;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.sounds.SoundManager;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final TextureManager textureManager = new TextureManager();
    private final SoundManager soundManager = new SoundManager();
    private final Font font = new Font();
    public Screen f_91080_;

    public static Minecraft m_91087_() { return INSTANCE; }
    public TextureManager m_91097_() { return textureManager; }
    public SoundManager m_91106_() { return soundManager; }

    /** With no render loop here, a task for the client runs at once. */
    public void execute(Runnable task) { task.run(); }

    /** Removes the open screen, then sizes the new one (854x480 at GUI scale 2) and inits it. */
    public void m_91152_(Screen screen) {
        if (f_91080_ != null) f_91080_.m_7861_();
        f_91080_ = screen;
        // Null leaves no screen; Minecraft shows the title screen when no world is loaded.
        if (screen == null) return;
        screen.f_96541_ = this;
        screen.f_96547_ = font;
        screen.f_96543_ = 427;
        screen.f_96544_ = 240;
        try {
            Method init = Screen.class.getDeclaredMethod("m_7856_");
            init.setAccessible(true);
            init.invoke(screen);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
