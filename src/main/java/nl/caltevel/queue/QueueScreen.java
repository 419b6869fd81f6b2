/*
 * Full-window queue screen: the looping background video letterboxed in the centre, a dark tint,
 * and a bottom panel showing position, priority, active slots and a status line read from
 * ClientQueueState every frame. Video and music are created in m_7856_ and released by cleanup,
 * which either m_7379_ or m_7861_ can trigger.
 */
package nl.caltevel.queue;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class QueueScreen extends Screen {
    private QueueVideoPlayer video;
    private QueueLoopSound music;

    public QueueScreen() {
        super(Component.m_237113_("CalteVel Queue"));
    }

    @Override
    protected void m_7856_() {
        // Null checks keep a repeated m_7856_ call from starting a second player or sound on the
        // same screen.
        if (video == null) video = new QueueVideoPlayer();
        if (music == null) { music = new QueueLoopSound(); this.f_96541_.m_91106_().m_120367_(music); }
    }

    @Override
    public boolean m_6913_() {
        return false;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public void m_7379_() {
        cleanup();
    }

    @Override
    public void m_7861_() {
        cleanup();
        super.m_7861_();
    }

    private void cleanup() {
        // Fields are nulled after release so a second cleanup call does nothing.
        if (video != null) { video.close(); video = null; }
        if (music != null) { this.f_96541_.m_91106_().m_120399_(music); music = null; }
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xFF05080A);

        if (video != null) {
            float aspect = video.aspect();
            int h = this.f_96544_;
            // Fits by height first, then by width if too wide: at 854x480 with aspect 0.5625 the
            // video is 270x480 at x 292; at 200x480 it becomes 200x356 at y 62.
            int w = Math.round(h * aspect);
            if (w > this.f_96543_) { w = this.f_96543_; h = Math.round(w / aspect); }
            int x = (this.f_96543_ - w) / 2;
            int y = (this.f_96544_ - h) / 2;
            g.m_280163_(video.texture(), x, y, 0f, 0f, w, h, w, h);
        }

        g.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0x44000000);
        QueueStatePacket state = ClientQueueState.get();
        int remaining = ClientQueueState.minimumWaitRemainingSeconds();
        int panelW = Math.min(460, this.f_96543_ - 32);
        int panelH = 176;
        int left = (this.f_96543_ - panelW) / 2;
        // The panel sits 28 pixels above the bottom edge and is at most 460 wide, keeping 16
        // pixels on each side on narrow windows.
        int top = this.f_96544_ - panelH - 28;
        g.m_280509_(left, top, left + panelW, top + panelH, 0xE60A1117);
        g.m_280509_(left, top, left + panelW, top + 2, 0xFF25C8F5);
        g.m_280137_(this.f_96547_, "CALTEVEL", this.f_96543_ / 2, top + 18, 0xFFFFFFFF);
        g.m_280137_(this.f_96547_, "PRIORITY QUEUE", this.f_96543_ / 2, top + 34, 0xFF77E5FF);
        g.m_280137_(this.f_96547_, "QUEUE POSITION", this.f_96543_ / 2, top + 58, 0xFF9AA7B1);
        // The total shown is never below the position, so position 12 with total 10 reads 12 / 12.
        g.m_280137_(this.f_96547_, state.position() + " / " + Math.max(state.total(), state.position()), this.f_96543_ / 2, top + 72, 0xFFFFFFFF);
        g.m_280137_(this.f_96547_, "PRIORITY  " + state.rank() + "  •  " + state.priority(), this.f_96543_ / 2, top + 96, 0xFF7CFF9B);
        g.m_280137_(this.f_96547_, "ACTIVE  " + state.active() + " / " + state.cap(), this.f_96543_ / 2, top + 114, 0xFFE7EEF3);
        String status;
        // The countdown message wins while any minimum wait remains; after that the text depends
        // on whether active has reached cap.
        if (remaining > 0) {
            status = "Preparing your session... minimum buffer " + remaining + "s";
        } else if (state.active() >= state.cap()) {
            status = "Loading complete - waiting for an active slot...";
        } else {
            status = "Loading complete - waiting for safe release...";
        }
        g.m_280137_(this.f_96547_, status, this.f_96543_ / 2, top + 140, 0xFF9AA7B1);
        g.m_280137_(this.f_96547_, "Please keep CalteVel open while admission completes.", this.f_96543_ / 2, top + 156, 0xFF76838C);
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }
}
