/*
 * Server-side entry point that registers the queue theme sound, the server config spec and the
 * client-bound packet channel, then adds the gzqueueclient command tree. Operators run open or
 * update with eight positional arguments to push a QueueStatePacket to one player, or close to
 * push the closed state. A rank of AUTO is replaced by the player's LuckPerms primary group,
 * looked up by reflection so the mod loads without that library, and every rank is sanitized
 * before sending.
 */
package nl.caltevel.queue;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

import java.lang.reflect.Method;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(CalteVelQueue.MODID)
public final class CalteVelQueue {
    public static final String MODID = "caltevel_queue";
    /**
     * The channel accepts the other side only when it reports this exact string, so client and
     * server must carry the same value.
     */
    private static final String PROTOCOL = "3";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(MODID, "main"), () -> PROTOCOL, PROTOCOL::equals, PROTOCOL::equals);
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, MODID);

    /**
     * QueueLoopSound calls get() on this, so it can only be resolved once SOUNDS has been
     * registered on the mod bus.
     */
    public static final RegistryObject<SoundEvent> QUEUE_THEME = SOUNDS.register(
            "queue_theme", () -> SoundEvent.m_262824_(new ResourceLocation(MODID, "queue_theme")));

    /**
     * SOUNDS is attached to the mod event bus here so QUEUE_THEME is filled during registry
     * loading, while commands are added through the game-wide Forge bus, where
     * RegisterCommandsEvent is fired.
     */
    public CalteVelQueue() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        SOUNDS.register(bus);
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, QueueServerConfig.SPEC);
        QueueNetwork.init();
        MinecraftForge.EVENT_BUS.addListener(this::registerCommands);
    }

    private void registerCommands(RegisterCommandsEvent event) {
        // open and update share one argument chain and both send an open packet, so they differ
        // only by name; the whole tree sits behind the m_6761_(2) check.
        event.getDispatcher().register(Commands.m_82127_("gzqueueclient")
                .requires(source -> source.m_6761_(2))
                .then(stateCommand("open"))
                .then(stateCommand("update"))
                .then(Commands.m_82127_("close")
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                .executes(ctx -> {
                    ServerPlayer player = EntityArgument.m_91474_(ctx, "player");
                    CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), QueueStatePacket.close());
                    return 1;
                }))));
    }

    private static LiteralArgumentBuilder<CommandSourceStack> stateCommand(String name) {
        // executes sits only on the last node, so the command succeeds only with all eight
        // arguments, e.g. open <player> 3 10 1 AUTO 5 20 30 sends position 3 of 10, priority 1,
        // the LuckPerms rank, 5 active of cap 20 and a 30 second minimum wait.
        RequiredArgumentBuilder<CommandSourceStack, ?> minimumWait = Commands.m_82129_("minimumWait", IntegerArgumentType.integer(0, 120))
                .executes(ctx -> send(
                        EntityArgument.m_91474_(ctx, "player"),
                        IntegerArgumentType.getInteger(ctx, "position"),
                        IntegerArgumentType.getInteger(ctx, "total"),
                        IntegerArgumentType.getInteger(ctx, "priority"),
                        StringArgumentType.getString(ctx, "rank"),
                        IntegerArgumentType.getInteger(ctx, "active"),
                        IntegerArgumentType.getInteger(ctx, "cap"),
                        IntegerArgumentType.getInteger(ctx, "minimumWait")));

        RequiredArgumentBuilder<CommandSourceStack, ?> cap = Commands.m_82129_("cap", IntegerArgumentType.integer(1))
                .then(minimumWait);

        // Arguments nest in the fixed order player, position, total, priority, rank, active, cap,
        // minimumWait; rank is a single word, so it cannot hold spaces, and cap is the only count
        // with a lower bound of 1.
        return Commands.m_82127_(name)
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                .then(Commands.m_82129_("position", IntegerArgumentType.integer(0))
                .then(Commands.m_82129_("total", IntegerArgumentType.integer(0))
                .then(Commands.m_82129_("priority", IntegerArgumentType.integer(0))
                .then(Commands.m_82129_("rank", StringArgumentType.word())
                .then(Commands.m_82129_("active", IntegerArgumentType.integer(0))
                .then(cap)))))));
    }

    private static int send(ServerPlayer player, int position, int total, int priority, String rank, int active, int cap, int minimumWait) {
        String displayRank = "AUTO".equalsIgnoreCase(rank) ? resolveLuckPermsPrimaryGroup(player) : rank;
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new QueueStatePacket(true, position, total, priority, sanitizeRank(displayRank), active, cap, minimumWait));
        return 1;
    }

    /**
     * Maps null or blank to DEFAULT, replaces each character outside letters, digits, _, +, . and
     * - with an underscore, and cuts the result to 32 characters, the limit used when the packet
     * writes the rank; strings of 32 or fewer are uppercased, so vip plus! becomes vip_plus_ and
     * then VIP_PLUS_.
     */
    private static String sanitizeRank(String rank) {
        if (rank == null || rank.isBlank()) return "DEFAULT";
        String out = rank.replaceAll("[^A-Za-z0-9_+.-]", "_");
        if (out.length() > 32) return out.substring(0, 32);
        return out.toUpperCase();
    }

    /**
     * Each LuckPerms call is made by reflection, so no compile-time dependency is needed; a
     * missing class, a null user, a null group or any thrown error all yield DEFAULT.
     */
    private static String resolveLuckPermsPrimaryGroup(ServerPlayer player) {
        try {
            Class<?> provider = Class.forName("net.luckperms.api.LuckPermsProvider");
            Object api = provider.getMethod("get").invoke(null);
            Object userManager = api.getClass().getMethod("getUserManager").invoke(api);
            Method getUser = userManager.getClass().getMethod("getUser", UUID.class);
            Object user = getUser.invoke(userManager, player.m_20148_());
            if (user == null) return "DEFAULT";
            Object group = user.getClass().getMethod("getPrimaryGroup").invoke(user);
            if (group == null) return "DEFAULT";
            return group.toString();
        } catch (Throwable e) {
            return "DEFAULT";
        }
    }
}
