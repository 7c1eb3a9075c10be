/*
 * Serializable word entry for recitation review, holding the spelling, meaning, US and UK phonetic
 * symbols and pronunciation URLs. Equality and hashing depend on spell alone, so two entries with
 * the same spelling count as the same key in sets and maps.
 */
package com.baidu.homework.common.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class WordReciteReviewInfoModel implements Serializable {
	public static ChangeQuickRedirect changeQuickRedirect;
	public String spell; //单词拼写
	public String means; //词义
	public String phonogramUs; //美式音标
	public String phonogramEn; //英式音标
	public String pronunUrlUs; //美式发音url
	public String pronunUrlEn; //英式发音url

	@Override
	public boolean equals(Object o) {
		WordReciteReviewInfoModel info = (WordReciteReviewInfoModel)o;
		return spell == null ? info.spell == null : spell.equals(info.spell);
	}

	@Override
	public int hashCode() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17069, new Class[0], Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		} else {
			// A null spelling hashes to 0, which agrees with equals treating two null spellings as
			// equal.
			if (spell == null) {
				return 0;
			}
			return spell.hashCode();
		}
	}
}
