/*
 * Drives the queue client end to end: each test runs gzqueueclient subcommands through the shared
 * DISPATCHER, then checks the open screen, the text it draws, ClientQueueState, the registered
 * textures and the playing sounds. Every test closes Steve's panel at its end, and the texture and
 * sound tests assert that this close empties the shared map and list.
 */
package nl.caltevel.queue;

import static example.QueueExample.CONSOLE;
import static example.QueueExample.DISPATCHER;
import static example.QueueExample.STEVE;
import static example.QueueExample.render;
import static example.QueueExample.screenText;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

import net.luckperms.api.LuckPerms;
import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.model.user.User;
import net.luckperms.api.model.user.UserManager;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractSoundInstance;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

import org.junit.jupiter.api.Test;

class CalteVelQueueTest {
    /**
     * Runs as CONSOLE: permission level 4, with Steve its only online player.
     */
    private static void run(String command) throws CommandSyntaxException {
        DISPATCHER.execute("gzqueueclient " + command, CONSOLE);
    }

    @Test
    void openUpdateAndCloseShowTheQueuePanel() throws Exception {
        assertSame(QueueServerConfig.SPEC, ModLoadingContext.get().configs.get(ModConfig.Type.SERVER));
        // Worked example: open Steve 3 10 5 vip 40 50 30 must show 3 / 10, the VIP rank beside 5,
        // 40 / 50 after ACTIVE, and a 30s minimum buffer.
        run("open Steve 3 10 5 vip 40 50 30");
        assertInstanceOf(QueueScreen.class, Minecraft.m_91087_().f_91080_);
        assertTrue(screenText().containsAll(List.of("3 / 10", "PRIORITY  VIP  •  5", "ACTIVE  40 / 50",
                "Preparing your session... minimum buffer 30s")), screenText()::toString);
        // Going to 2 of 10, 50 / 50 and a final 0 swaps the preparing line for the waiting line.
        run("update Steve 2 10 5 vip 50 50 0");
        assertTrue(screenText().containsAll(List.of("2 / 10", "Loading complete - waiting for an active slot...")), screenText()::toString);
        run("close Steve");
        assertNull(Minecraft.m_91087_().f_91080_);
    }

    @Test
    void refusedCommandsLeaveTheClientUnchanged() throws Exception {
        run("open Steve 4 9 1 gold 2 3 0");
        // Held by reference for the assertSame below.
        QueueStatePacket before = ClientQueueState.get();
        CommandSourceStack player = new CommandSourceStack(1, List.of(STEVE));
        // Each must throw: a level 1 source, a final value of 121, and Alex, who is not among the
        // source's players.
        assertThrows(CommandSyntaxException.class, () -> DISPATCHER.execute("gzqueueclient close Steve", player));
        assertThrows(CommandSyntaxException.class, () -> run("open Steve 1 1 1 vip 1 1 121"));
        assertThrows(CommandSyntaxException.class, () -> run("close Alex"));
        assertSame(before, ClientQueueState.get());
        assertInstanceOf(QueueScreen.class, Minecraft.m_91087_().f_91080_);
        run("close Steve");
    }

    @Test
    void autoRankIsTheLuckPermsPrimaryGroup() throws Exception {
        run("open Steve 1 2 0 auto 0 1 0");
        assertEquals("DEFAULT", ClientQueueState.get().rank());
        // Every call on this User answers "gold star!", which the mod takes as the primary group.
        User user = proxy(User.class, (self, method, args) -> "gold star!");
        // Gives the user only for Steve's UUID.
        UserManager users = proxy(UserManager.class, (self, method, args) -> STEVE.m_20148_().equals(args[0]) ? user : null);
        // register is reached by reflection; every call on the installed LuckPerms proxy returns
        // users.
        Method register = LuckPermsProvider.class.getDeclaredMethod("register", LuckPerms.class);
        register.setAccessible(true);
        register.invoke(null, proxy(LuckPerms.class, (self, method, args) -> users));
        run("update Steve 1 2 0 auto 0 1 0");
        // "gold star!" becomes GOLD_STAR_: upper case, with the space and the ! each turned into
        // an underscore.
        assertEquals("GOLD_STAR_", ClientQueueState.get().rank());
        run("close Steve");
    }

    @Test
    void backgroundVideoPlaysIntoItsTextureUntilClosed() throws Exception {
        var textures = Minecraft.m_91087_().m_91097_().textures;
        run("open Steve 1 1 0 vip 0 1 0");
        var pixels = textures.values().iterator().next().m_117991_();
        // Polls every 20 ms for up to 5 s (5_000_000_000 ns) while pixel (90, 160) still holds
        // 0xFF05080A.
        for (long end = System.nanoTime() + 5_000_000_000L; pixels.m_84985_(90, 160) == 0xFF05080A && System.nanoTime() < end; ) Thread.sleep(20);
        // Opaque black in ABGR; a timed-out poll leaves the old value and fails here.
        assertEquals(0xFF000000, pixels.m_84985_(90, 160));
        // Expects 135 by 240 drawn from a 135 by 240 texture; 240 is the screen height m_91152_
        // sets.
        assertArrayEquals(new int[] {135, 240, 135, 240}, render().blit);
        run("close Steve");
        assertTrue(textures.isEmpty());
    }

    @Test
    void themeLoopsInMusicWhileTheScreenIsOpen() throws Exception {
        var playing = Minecraft.m_91087_().m_91106_().playing;
        run("open Steve 1 1 0 vip 0 1 0");
        assertEquals(1, playing.size());
        assertEquals(true, field(playing.get(0), "f_119578_"));
        assertEquals(SoundSource.MUSIC, field(playing.get(0), "source"));
        run("close Steve");
        assertTrue(playing.isEmpty());
    }

    private static Object field(AbstractSoundInstance sound, String name) throws ReflectiveOperationException {
        Field field = AbstractSoundInstance.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(sound);
    }

    /**
     * Routes every call on a JDK proxy of type to handler.
     */
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler));
    }
}
