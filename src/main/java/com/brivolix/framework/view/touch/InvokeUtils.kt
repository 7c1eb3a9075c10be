/*
 * Wraps Java reflection so callers can read array elements and public fields, call public instance
 * or static methods, and build objects from a class name. One group of methods takes the parameter
 * types from the runtime classes of the arguments, so a boxed Int argument looks for a parameter
 * of type Integer, not int. The other group takes explicit parameter types. The invokeMethod and
 * invokeStaticMethod overloads that take explicit types catch failures, print the stack trace and
 * return null, while the rest pass exceptions to the caller.
 */
package com.brivolix.framework.view.touch

import java.lang.reflect.InvocationTargetException

import kotlin.jvm.JvmStatic

/**
 * 功能：使用反射
 */
object InvokeUtils {

    /**
     * 根据索引获取数组中的值
     * @param arrayObj
     * *
     * @param index
     * *
     * @return
     */
    @JvmStatic
    fun getByArray(arrayObj: Any?, index: Int): Any {
        // Works on any array type, including primitive arrays, whose elements come back boxed; an
        // index outside the array throws ArrayIndexOutOfBoundsException.
        return java.lang.reflect.Array.get(arrayObj, index)
    }

    /**
     * 根据属性名称获取value
     *
     * @param owner
     * @param propertyName
     * @return
     */
    @Throws(Exception::class)
    @JvmStatic
    fun getProperty(owner: Any, propertyName: String?): Any {
        val cls = owner.javaClass
        // getField finds only public fields, inherited ones included, and throws
        // NoSuchFieldException for any other name.
        val field = cls.getField(propertyName)
        return field.get(owner)
    }
    /**
     * 根据属性名称获取value 静态
     *
     * @param className
     * @param propertyName
     * @return
     */
    @Throws(Exception::class)
    @JvmStatic
    fun getStaticProperty(className: String?, propertyName: String?): Any {
        val cls = Class.forName(className)
        val field = cls.getField(propertyName)
        // The argument to get is ignored for a static field, so passing the Class object itself is
        // enough.
        return field.get(cls)
    }

    /**
     * 方法反射，默认调用public的方法
     * @param owner 拥有此方法的实例
     * *
     * @param methodName 需要调用的方法
     * *
     * @param args 参数数组
     * *
     * @return 反射调用的方法的返回值
     * *
     */
    @Throws(Exception::class)
    @JvmStatic
    fun invokeMethod(owner: Any, methodName: String?, args: Array<Any>): Any? {
        val obj = owner.javaClass
        var parameterTypes: Array<Class<out Any>?>
        parameterTypes = arrayOfNulls(args.size)
        // Each parameter type is the exact runtime class of its argument, and getMethod matches
        // types exactly, so a method declared with a supertype or primitive parameter is not
        // found.
        for (i in args.indices) {
            parameterTypes[i] = args[i].javaClass
        }
        val method = obj.getMethod(methodName, *parameterTypes)
        return method.invoke(owner, *args)
    }
    /**
     * 静态方法反射
     * @param className 拥有此方法的类名
     * *
     * @param methodName 需要调用的方法
     * *
     * @param args 参数数组
     * *
     * @return 反射调用的方法的返回值
     * *
     */
    @Throws(Exception::class)
    @JvmStatic
    fun invokeStaticMethod(className: String?, methodName: String?, args: Array<Any>): Any? {
        val c = Class.forName(className)
        var parameterTypes: Array<Class<out Any>?>
        parameterTypes = arrayOfNulls(args.size)
        for (i in args.indices) {
            parameterTypes[i] = args[i].javaClass
        }
        val method = c.getMethod(methodName, *parameterTypes)
        // The null receiver works only for a static method; if the name resolves to an instance
        // method, invoke throws NullPointerException.
        return method.invoke(null, *args)
    }

    @JvmStatic
    fun isInstance(obj: Any?, cls: Class<*>): Boolean {
        return cls.isInstance(obj)
    }

    @Throws(Exception::class)
    fun newInstance(className: String?, args: Array<Any>): Any {
        val c = Class.forName(className)
        var parameterTypes: Array<Class<out Any>?>
        parameterTypes = arrayOfNulls(args.size)
        for (i in args.indices) {
            parameterTypes[i] = args[i].javaClass
        }
        val cons = c.getConstructor(*parameterTypes)
        return cons.newInstance(*args)
    }

    /**
     * 根据方法名执行方法，该方法带有返回值
     * @param ownerObj 拥有此方法的实例
     * *
     * @param methodName 需要调用的方法
     * *
     * @param parameterTypes
     * *
     * @param params 参数数组
     * *
     * *
     * @return 返回反射后的方法返回值
     * *
     */
    @JvmStatic
    fun invokeMethod(ownerObj: Any, methodName: String?, parameterTypes: Array<Class<*>>, params: Array<Any>): Any? {
        var result: Any? = null
        try {
            val obj = ownerObj.javaClass
            val method = obj.getMethod(methodName, *parameterTypes)
            // An exception thrown inside the called method arrives wrapped in
            // InvocationTargetException and falls to the last catch, so null means failure as well
            // as a null or void result.
            result = method.invoke(ownerObj, *params)
        } catch (e: SecurityException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }
    @Throws(SecurityException::class, NoSuchMethodException::class, IllegalArgumentException::class, IllegalAccessException::class, InvocationTargetException::class)
    @JvmStatic
    fun invokeParamsMethod(ownerObj: Any, methodName: String?, parameterTypes: Array<Class<*>>, params: Array<Any>): Any? {
        val obj = ownerObj.javaClass
        val method = obj.getMethod(methodName, *parameterTypes)
        // Unlike the overload above, every failure here, InvocationTargetException included, goes
        // to the caller.
        method.isAccessible = true
        return method.invoke(ownerObj, *params)
    }
    @JvmStatic
    fun invokeStaticMethod(className: String?, methodName: String?, parameterTypes: Array<Class<*>>, params: Array<Any>): Any? {
        var result: Any? = null
        try {
            // If forName finds no class, ClassNotFoundException is caught below and the method
            // returns null.
            val method = Class.forName(className).getMethod(methodName, *parameterTypes)
            result = method.invoke(null, *params)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: SecurityException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }
}
