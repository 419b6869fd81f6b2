// Example host, not part of the mod: it plays Minecraft's and Forge's part and runs console commands from standard input.
package example;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;
import java.util.Scanner;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import nl.caltevel.queue.CalteVelQueue;

public final class QueueExample {
    public static final ServerPlayer STEVE = new ServerPlayer("Steve", UUID.randomUUID());
    public static final CommandSourceStack CONSOLE = new CommandSourceStack(4, List.of(STEVE));
    public static final CommandDispatcher<CommandSourceStack> DISPATCHER = new CommandDispatcher<>();

    static {
        // Forge posts these events itself during loading; here the mod is built first so its
        // listeners exist before the posts.
        new CalteVelQueue();
        FMLJavaModLoadingContext.get().getModEventBus().post(ForgeRegistries.SOUND_EVENTS);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(DISPATCHER));
    }

    /** The open screen, drawn once. */
    public static GuiGraphics render() {
        GuiGraphics graphics = new GuiGraphics();
        Minecraft.m_91087_().f_91080_.m_88315_(graphics, 0, 0, 0f);
        return graphics;
    }

    /** The text that the open screen draws, or that no screen is open. */
    public static List<String> screenText() {
        return Minecraft.m_91087_().f_91080_ == null ? List.of("(no screen open)") : render().texts;
    }

    public static void main(String[] args) {
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String command = in.nextLine().strip().replaceFirst("^/", "");
            if (command.isEmpty()) continue;
            System.out.println("> " + command);
            try {
                DISPATCHER.execute(command, CONSOLE);
            } catch (CommandSyntaxException e) {
                System.out.println(e.getMessage());
            }
            screenText().forEach(text -> System.out.println("  " + text));
        }
    }
}
