/*
 * Builds a one-line log message describing a SmartDrop snapshot from the data's business date, a
 * code position id and a cool state. Two constructors fill the same three fields. The
 * SmartDropData constructor sets kind 1, which invoke formats into text; the connection-manager
 * constructor sets kind 0, for which invoke throws. PatchProxy is consulted first, and its string
 * is used when it reports support.
 */
package androidx.room;

import androidx.constraintlayout.core.parser.StatTextHelper;

import com.homework.alrato.model.local.CoolState;
import com.homework.alrato.model.local.SmartDropData;
import com.homework.alrato.util.CodePosStateTracker;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class SmartDropSnapshotCall implements Function0 {

    public final int kind;

    public final Object primary;

    public final Object secondary;

    /**
     * Appears in the message right after the codePosId= label.
     */
    public final String codePosId;

    public SmartDropSnapshotCall(SmartDropData obj, String codePosId, CoolState obj2) {
        this.kind = 1;
        this.primary = obj;
        this.codePosId = codePosId;
        this.secondary = obj2;
    }

    @Override
    public final Object invoke() {
        int i2 = this.kind;
        Object agricultureInformationTopicFlowerModel = this.secondary;
        String str = this.codePosId;
        Object agricultureInformationTopicFlowerModel2 = this.primary;
        if (i2 == 0) {
            // Kind 0 was a lambda of the Room library, merged into this class when the app was shrunk; the
            // served Room library keeps its own, so nothing builds kind 0 here.
            throw new UnsupportedOperationException("kind 0 belongs to the Room library");
        }
        // These casts hold because kind 1 is set only by the constructor that takes SmartDropData
        // and CoolState.
        SmartDropData smartDropData = (SmartDropData) agricultureInformationTopicFlowerModel2;
        CoolState coolState = (CoolState) agricultureInformationTopicFlowerModel;
        PatchProxyResult agricultureInformationTopicFlowerModel2s = PatchProxy.proxy(new Object[]{smartDropData, str, coolState}, null, CodePosStateTracker.changeQuickRedirect, true, 30667, new Class[]{SmartDropData.class, String.class, CoolState.class}, String.class);
        if (agricultureInformationTopicFlowerModel2s.isSupported) {
            return (String) agricultureInformationTopicFlowerModel2s.result;
        }
        StringBuilder sbx2 = StatTextHelper.d("SmartDrop SP\u5feb\u7167 day=", smartDropData.getBizDate(), ", codePosId=", str, ", state=");
        // The state is appended through its toString, so the message shows whatever CoolState
        // prints.
        sbx2.append(coolState);
        return sbx2.toString();
    }

    public SmartDropSnapshotCall(BaseRoomConnectionManager roomConnectionManager, BaseRoomConnectionManager.DriverWrapper driverWrapper, String str) {
        this.kind = 0;
        this.primary = roomConnectionManager;
        this.secondary = driverWrapper;
        this.codePosId = str;
    }
}
