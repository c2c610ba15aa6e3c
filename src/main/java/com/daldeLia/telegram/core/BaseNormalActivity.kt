package com.daldeLia.telegram.core

abstract class BaseNormalActivity : SuperActivity()
