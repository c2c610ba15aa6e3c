package com.daldeLia.telegram.core

abstract class BaseEmptyActivity : SuperActivity()
