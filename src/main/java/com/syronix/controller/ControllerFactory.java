/*
 * Builds the concrete controller for a sport by testing SportTypes predicates on its id in a fixed
 * order. The first matching predicate wins, so an id that matches several gets the earliest
 * controller listed. Every controller receives the same context, config and delegate.
 */
package com.syronix.controller;

import android.content.Context;

import com.syronix.controller.jump.jumpjack.JumpJackController;
import com.syronix.controller.jump.jumprope.JumpRopeController;
import com.syronix.controller.jumpinplace.JumpInPlaceController;
import com.syronix.controller.jumplateral.JumpLateralController;
import com.syronix.controller.kousuanmoqiu.KouSuanMoQiuController;
import com.syronix.controller.touchball.TouchBallController;
import com.syronix.sport.body.SportInfo;
import com.syronix.sport.body.SportTypes;

public class ControllerFactory {

    public static AbsSportController createController(Context context, SportInfo sportConfig, IControllerDelegate delegate) {
        if (SportTypes.isStandardType(sportConfig.getSportId())) {
            return new JumpRopeController(context, sportConfig, delegate);
        } else if (SportTypes.isType11(sportConfig.getSportId())) {
            return new JumpJackController(context, sportConfig, delegate);
        } else if (SportTypes.isType12(sportConfig.getSportId())) {
            return new TouchBallController(context, sportConfig, delegate);
        } else if (SportTypes.isType45(sportConfig.getSportId())) {
            return new KouSuanMoQiuController(context, sportConfig, delegate);
        } else if (SportTypes.isType15(sportConfig.getSportId())) {
            return new JumpLateralController(context, sportConfig, delegate);
        } else if (SportTypes.isType16(sportConfig.getSportId())) {
            return new JumpInPlaceController(context, sportConfig, delegate);
        }

        // Ids that match no predicate fail fast with the id in the message rather than returning
        // null.
        throw new RuntimeException("unknown sportId:" + sportConfig.getSportId());
    }

}
