// Stand-in host glue: a Java agent that weaves the mod's mixins into their targets, as Mixin does.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.*;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Agent argument: a comma-separated list of mixin config resource names. Each config's "mixins" and
 * "client" classes (under "package") are read as bytes and woven into their @Mixin targets on load.
 * Supported: @Inject at HEAD with a CallbackInfoReturnable, and @ModifyArg at INVOKE.
 */
public final class MixinAgent implements ClassFileTransformer, Opcodes {
    private static final String CIR = "org/spongepowered/asm/mixin/injection/callback/CallbackInfoReturnable";
    private static final String MIXIN = "Lorg/spongepowered/asm/mixin/Mixin;";
    private static final String INJECT = "Lorg/spongepowered/asm/mixin/injection/Inject;";
    private static final String MODIFY_ARG = "Lorg/spongepowered/asm/mixin/injection/ModifyArg;";

    /** Target internal name -> class bytes of the mixins woven into it, in config order. */
    private final Map<String, List<byte[]>> mixins = new HashMap<>();

    public static void premain(String args, Instrumentation inst) {
        MixinAgent agent = new MixinAgent();
        for (String config : args == null ? new String[0] : args.split(",")) {
            if (!config.isBlank()) agent.loadConfig(config.trim());
        }
        inst.addTransformer(agent);
    }

    private void loadConfig(String config) {
        try (InputStream in = ClassLoader.getSystemResourceAsStream(config)) {
            if (in == null) throw new IOException("resource not found");
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            String pkg = json.get("package").getAsString();
            for (String key : new String[] {"mixins", "client"}) {
                if (!json.has(key)) continue;
                for (JsonElement name : json.getAsJsonArray(key)) register(pkg + "." + name.getAsString());
            }
        } catch (Exception e) {
            System.err.println("[MixinAgent] cannot read mixin config " + config + ": " + e);
        }
    }

    private void register(String mixinName) {
        byte[] bytes = readClass(ClassLoader.getSystemClassLoader(), mixinName.replace('.', '/'));
        ClassNode node = bytes == null ? null : read(bytes);
        AnnotationNode mixin = node == null ? null : find(node.visibleAnnotations, node.invisibleAnnotations, MIXIN);
        if (mixin == null) System.err.println("[MixinAgent] skipping " + mixinName + ": class or @Mixin not found");
        else for (Object target : list(value(mixin, "value", null))) {
            mixins.computeIfAbsent(((Type) target).getInternalName(), k -> new ArrayList<>()).add(bytes);
        }
    }

    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        List<byte[]> toWeave = name == null ? null : mixins.get(name);
        if (toWeave == null) return null;
        // A class whose weaving throws is loaded unwoven, with only a log entry, whereas real
        // Mixin stops with an apply error.
        try {
            return weave(loader, bytes, toWeave);
        } catch (Throwable t) {
            System.err.println("[MixinAgent] failed to weave mixins into " + name + ", left unchanged:");
            t.printStackTrace();
            return null;
        }
    }

    private static byte[] weave(ClassLoader loader, byte[] bytes, List<byte[]> toWeave) {
        ClassNode target = read(bytes);
        for (byte[] mixinBytes : toWeave) {
            ClassNode mixin = read(mixinBytes);
            for (MethodNode handler : mixin.methods) {
                AnnotationNode inject = find(handler.visibleAnnotations, handler.invisibleAnnotations, INJECT);
                AnnotationNode modify = find(handler.visibleAnnotations, handler.invisibleAnnotations, MODIFY_ARG);
                // Only @Inject and @ModifyArg handlers are copied into the target; the mixin's
                // fields, its other methods and its @Shadow or @Unique members are not merged,
                // while real Mixin merges them.
                if (inject == null && modify == null) continue;
                AnnotationNode ann = inject != null ? inject : modify;
                remap(handler, mixin.name, target.name);
                handler.visibleAnnotations = null;
                handler.invisibleAnnotations = null;
                int done = 0;
                for (Object selector : list(value(ann, "method", null))) {
                    for (MethodNode m : target.methods) {
                        if (!matches(m, (String) selector)) continue;
                        done += inject != null ? inject(target, m, handler, inject) : modifyArg(target, m, handler, modify);
                    }
                }
                int require = (Integer) value(ann, "require", -1);
                // A require count that is not met is only logged and the handler is still added,
                // while real Mixin ends with an injection error; here an unset require counts as
                // needing one point.
                if (require != 0 && done < Math.max(require, 1)) {
                    System.err.println("[MixinAgent] " + mixin.name + "." + handler.name + ": found " + done
                            + " injection point(s) in " + target.name + " for " + value(ann, "method", null));
                }
                target.methods.add(handler);
            }
        }
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_FRAMES) {
            @Override
            protected String getCommonSuperClass(String a, String b) {
                List<String> chainOfA = new ArrayList<>();
                for (String s = a; s != null; s = superName(loader, s)) chainOfA.add(s);
                for (String s = b; s != null; s = superName(loader, s)) if (chainOfA.contains(s)) return s;
                return "java/lang/Object";
            }
        };
        target.accept(writer);
        return writer.toByteArray();
    }

    /** @Inject at HEAD: call the handler with a fresh CallbackInfoReturnable; return its value if cancelled. */
    private static int inject(ClassNode target, MethodNode m, MethodNode handler, AnnotationNode ann) {
        // Any @At other than HEAD makes this handler count zero points in this method; real
        // Mixin's @Inject also takes points such as RETURN, TAIL and INVOKE.
        if (list(value(ann, "at", null)).stream().anyMatch(at -> !"HEAD".equals(value((AnnotationNode) at, "value", null)))) {
            System.err.println("[MixinAgent] " + handler.name + ": only @At(\"HEAD\") is supported by @Inject");
            return 0;
        }
        boolean isStatic = (m.access & ACC_STATIC) != 0;
        Type ret = Type.getReturnType(m.desc);
        int cir = m.maxLocals++;
        InsnList code = new InsnList();
        code.add(new TypeInsnNode(NEW, CIR));
        code.add(new InsnNode(DUP));
        code.add(new LdcInsnNode(m.name));
        code.add(new InsnNode((Boolean) value(ann, "cancellable", false) ? ICONST_1 : ICONST_0));
        code.add(new MethodInsnNode(INVOKESPECIAL, CIR, "<init>", "(Ljava/lang/String;Z)V", false));
        code.add(new VarInsnNode(ASTORE, cir));
        if (!isStatic) code.add(new VarInsnNode(ALOAD, 0));
        int slot = isStatic ? 0 : 1;
        for (Type arg : Type.getArgumentTypes(m.desc)) {
            code.add(new VarInsnNode(arg.getOpcode(ILOAD), slot));
            slot += arg.getSize();
        }
        code.add(new VarInsnNode(ALOAD, cir));
        code.add(call(target, handler));
        LabelNode proceed = new LabelNode();
        code.add(new VarInsnNode(ALOAD, cir));
        code.add(new MethodInsnNode(INVOKEVIRTUAL, CIR, "isCancelled", "()Z", false));
        code.add(new JumpInsnNode(IFEQ, proceed));
        if (ret.getSort() != Type.VOID) {
            code.add(new VarInsnNode(ALOAD, cir));
            code.add(new MethodInsnNode(INVOKEVIRTUAL, CIR, "getReturnValue", "()Ljava/lang/Object;", false));
            unbox(code, ret);
        }
        code.add(new InsnNode(ret.getOpcode(IRETURN)));
        code.add(proceed);
        m.instructions.insert(code);
        return 1;
    }

    /** @ModifyArg at INVOKE: before each matching call, pass argument `index` through the handler. */
    private static int modifyArg(ClassNode target, MethodNode m, MethodNode handler, AnnotationNode ann) {
        AnnotationNode at = (AnnotationNode) value(ann, "at", null);
        String spec = (String) value(at, "target", "");
        int semi = spec.indexOf(';'), paren = spec.indexOf('(');
        if (!"INVOKE".equals(value(at, "value", null)) || paren < 0) {
            System.err.println("[MixinAgent] " + handler.name + ": @ModifyArg needs @At(value = \"INVOKE\", target = \"Lowner;name(desc)\")");
            return 0;
        }
        String owner = spec.startsWith("L") && semi > 0 && semi < paren ? spec.substring(1, semi) : null;
        String name = spec.substring(owner == null ? 0 : semi + 1, paren);
        String desc = spec.substring(paren);
        Type[] args = Type.getArgumentTypes(desc);
        int index = (Integer) value(ann, "index", -1);
        // With no index given, the first argument whose type equals the handler's return type is
        // chosen; real Mixin reports an error when more than one argument fits.
        for (int i = 0; index < 0 && i < args.length; i++) {
            if (args[i].equals(Type.getReturnType(handler.desc))) index = i;
        }
        if (index < 0 || index >= args.length) {
            System.err.println("[MixinAgent] " + handler.name + ": no argument " + index + " in " + spec);
            return 0;
        }
        int done = 0;
        for (AbstractInsnNode insn : m.instructions.toArray()) {
            if (!(insn instanceof MethodInsnNode invoke) || !invoke.name.equals(name) || !invoke.desc.equals(desc)
                    || owner != null && !owner.equals(invoke.owner)) continue;
            int[] slots = new int[args.length];
            for (int i = 0; i < args.length; i++) {
                slots[i] = m.maxLocals;
                m.maxLocals += args[i].getSize();
            }
            InsnList code = new InsnList();
            for (int i = args.length - 1; i >= 0; i--) code.add(new VarInsnNode(args[i].getOpcode(ISTORE), slots[i]));
            for (int i = 0; i < args.length; i++) {
                if (i == index && (handler.access & ACC_STATIC) == 0) code.add(new VarInsnNode(ALOAD, 0));
                code.add(new VarInsnNode(args[i].getOpcode(ILOAD), slots[i]));
                if (i == index) code.add(call(target, handler));
            }
            m.instructions.insertBefore(insn, code);
            done++;
        }
        return done;
    }

    private static MethodInsnNode call(ClassNode target, MethodNode handler) {
        boolean itf = (target.access & ACC_INTERFACE) != 0;
        int opcode = (handler.access & ACC_STATIC) != 0 ? INVOKESTATIC
                : (handler.access & ACC_PRIVATE) != 0 ? INVOKESPECIAL : itf ? INVOKEINTERFACE : INVOKEVIRTUAL;
        return new MethodInsnNode(opcode, target.name, handler.name, handler.desc, itf);
    }

    /** Casts the Object on the stack to `type`, unboxing primitives (boolean -> Boolean.booleanValue()). */
    private static void unbox(InsnList code, Type type) {
        String[] boxes = {null, "Boolean", "Character", "Byte", "Short", "Integer", "Float", "Long", "Double"};
        String box = type.getSort() >= Type.BOOLEAN && type.getSort() <= Type.DOUBLE ? "java/lang/" + boxes[type.getSort()] : null;
        code.add(new TypeInsnNode(CHECKCAST, box != null ? box : type.getInternalName()));
        if (box != null) code.add(new MethodInsnNode(INVOKEVIRTUAL, box, type.getClassName() + "Value", "()" + type.getDescriptor(), false));
    }

    /** Rewrites every reference to the mixin class inside a handler into a reference to the target. */
    private static void remap(MethodNode m, String from, String to) {
        m.desc = map(m.desc, from, to);
        m.signature = map(m.signature, from, to);
        for (AbstractInsnNode insn : m.instructions) {
            if (insn instanceof FieldInsnNode f) {
                f.owner = map(f.owner, from, to);
                f.desc = map(f.desc, from, to);
            } else if (insn instanceof MethodInsnNode mi) {
                mi.owner = map(mi.owner, from, to);
                mi.desc = map(mi.desc, from, to);
            } else if (insn instanceof TypeInsnNode t) t.desc = map(t.desc, from, to);
            else if (insn instanceof MultiANewArrayInsnNode a) a.desc = map(a.desc, from, to);
            else if (insn instanceof InvokeDynamicInsnNode indy) indy.desc = map(indy.desc, from, to);
            else if (insn instanceof LdcInsnNode ldc && ldc.cst instanceof Type t) ldc.cst = Type.getType(map(t.getDescriptor(), from, to));
        }
        for (LocalVariableNode local : m.localVariables != null ? m.localVariables : List.<LocalVariableNode>of()) {
            local.desc = map(local.desc, from, to);
            local.signature = map(local.signature, from, to);
        }
        for (TryCatchBlockNode block : m.tryCatchBlocks) block.type = map(block.type, from, to);
    }

    private static String map(String s, String from, String to) {
        return s == null ? null : s.equals(from) ? to : s.replace("L" + from + ";", "L" + to + ";");
    }

    private static boolean matches(MethodNode m, String selector) {
        int paren = selector.indexOf('(');
        if (paren < 0) return m.name.equals(selector);
        return m.name.equals(selector.substring(0, paren)) && m.desc.equals(selector.substring(paren));
    }

    private static ClassNode read(byte[] bytes) {
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, ClassReader.SKIP_FRAMES);
        return node;
    }

    private static byte[] readClass(ClassLoader loader, String internalName) {
        try (InputStream in = (loader != null ? loader : ClassLoader.getSystemClassLoader()).getResourceAsStream(internalName + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }

    private static String superName(ClassLoader loader, String internalName) {
        byte[] bytes = readClass(loader, internalName);
        return bytes == null ? null : new ClassReader(bytes).getSuperName();
    }

    private static AnnotationNode find(List<AnnotationNode> visible, List<AnnotationNode> invisible, String desc) {
        for (Object a : list(visible)) if (((AnnotationNode) a).desc.equals(desc)) return (AnnotationNode) a;
        for (Object a : list(invisible)) if (((AnnotationNode) a).desc.equals(desc)) return (AnnotationNode) a;
        return null;
    }

    private static Object value(AnnotationNode a, String key, Object fallback) {
        List<?> values = a == null ? null : a.values;
        for (int i = 0; values != null && i < values.size(); i += 2) if (values.get(i).equals(key)) return values.get(i + 1);
        return fallback;
    }

    private static List<?> list(Object o) {
        return o == null ? List.of() : o instanceof List<?> l ? l : List.of(o);
    }
}
