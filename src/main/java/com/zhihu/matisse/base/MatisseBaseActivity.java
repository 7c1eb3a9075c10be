package com.zhihu.matisse.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the picker's screens.
 */
public abstract class MatisseBaseActivity extends AppCompatActivity {
}
