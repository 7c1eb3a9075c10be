package com.dradenor.jump.template

/**
 * 默认模板
 */
class TemplateDefault : BaseTemplate() {



}
