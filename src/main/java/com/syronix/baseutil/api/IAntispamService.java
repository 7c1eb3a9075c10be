package com.syronix.baseutil.api;

import com.alibaba.android.arouter.facade.template.IProvider;

import app.antispam.AntispamBridge;

/**
 * The anti-spam bridge as an ARouter provider, found under "/baseutil/baseutilService".
 */
public interface IAntispamService extends IProvider, AntispamBridge {
}
