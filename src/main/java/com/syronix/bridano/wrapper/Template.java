package com.syronix.bridano.wrapper;

import androidx.annotation.NonNull;

import com.syronix.bridano.shell.HiveView;

import hive.action.TemplateAction;

/**
 * Loads a template's text by id and hands it to the callback (null or empty when there is none).
 */
public interface Template extends TemplateAction {
    Template DEFAULT = (templateId, callback) -> callback.onTemplateLoaded(null);

    void loadTemplate(@NonNull String templateId, @NonNull Callback callback);

    @Override
    default void render(@NonNull String templateName, @NonNull HiveView.TemplateCallback callback) {
        loadTemplate(templateName, callback::onResult);
    }

    interface Callback {
        void onTemplateLoaded(String template);
    }
}
